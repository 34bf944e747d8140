package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.PurchasesState
import androidx.fragment.app.FragmentActivity
import java.io.Serializable
import kotlinx.coroutines.flow.StateFlow

/**
 * Most results are typed Any?, so callers must cast them; only getPurchaseDetails promises a
 * Serializable.
 */
internal interface BillingRepository {
    suspend fun getPurchaseDetails(purchases: ArrayList<out Any>): Serializable
    suspend fun restorePurchases(): Any?

    @Deprecated("Deprecated")
    suspend fun launchPurchaseFlow(
        activity: FragmentActivity, productId: String
    ): Any?

    suspend fun acknowledgePurchase(purchaseToken: String): Any?
    suspend fun checkSubscription(): Any?
    suspend fun queryPurchases(): Any?
    fun getPurchasesState(): StateFlow<PurchasesState>
}
