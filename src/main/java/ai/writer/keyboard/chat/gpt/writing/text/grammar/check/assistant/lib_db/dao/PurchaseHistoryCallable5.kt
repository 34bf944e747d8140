/*
 * Declares a Callable whose result type is a nullable list of possibly null purchase history
 * records; call throws NullPointerException instead of returning.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory.PurchaseHistoryDto
import java.util.concurrent.Callable

// Stub callable; calling it always fails.
internal class PurchaseHistoryCallable5 : Callable<List<PurchaseHistoryDto?>?> {
    override fun call(): List<PurchaseHistoryDto?>? {
        throw NullPointerException()
    }
}
