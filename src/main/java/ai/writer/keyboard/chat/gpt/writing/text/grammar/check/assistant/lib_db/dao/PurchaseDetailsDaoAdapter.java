/*
 * Wraps a purchase-clearing call on PurchaseDetailsDao_Impl as a one-argument function that takes
 * the caller's Continuation, so it can run as a suspend body. Action 0 clears by the stored key
 * through clearPurchase, and any other action passes the same key to clearPurchaseByToken.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class PurchaseDetailsDaoAdapter implements Function1 {
    public final int action;
    public final PurchaseDetailsDao_Impl dao;
    public final String key;

    public PurchaseDetailsDaoAdapter(PurchaseDetailsDao_Impl purchaseDetailsDao_Impl, String str, int i) {
        this.action = i;
        this.dao = purchaseDetailsDao_Impl;
        this.key = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.action;
        Continuation continuation = (Continuation) obj;
        switch (i) {
            case 0:
                PurchaseDetailsDao_Impl purchaseDetailsDao_Impl = this.dao;
                // getClass throws NullPointerException when dao is null, so the failure happens
                // here before the delegated call.
                purchaseDetailsDao_Impl.getClass();
                return PurchaseDetailsDao.DefaultImpls.clearPurchase(purchaseDetailsDao_Impl, this.key, continuation);
            default:
                PurchaseDetailsDao_Impl purchaseDetailsDao_Impl2 = this.dao;
                purchaseDetailsDao_Impl2.getClass();
                return PurchaseDetailsDao.DefaultImpls.clearPurchaseByToken(purchaseDetailsDao_Impl2, this.key, continuation);
        }
    }
}
