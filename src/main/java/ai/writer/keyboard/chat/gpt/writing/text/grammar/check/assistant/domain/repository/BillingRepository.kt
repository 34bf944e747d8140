package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.LaunchBillingResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.PurchasesState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.StateFlow

/**
 * The store's products and purchases; purchases are kept in the database, and purchasesState
 * shows the stored active ones after each update from the store.
 */
interface BillingRepository {
    val purchasesState: StateFlow<PurchasesState>

    suspend fun getPurchaseDetails(purchases: List<String>): List<ProductBriefDetails>

    suspend fun getPrice(productId: String): String?

    /** Stores the store's current subscriptions; true when an active one is stored. */
    suspend fun restorePurchases(): Boolean

    /** onPurchaseAborted runs when the flow closes without a purchase of productId. */
    suspend fun launchPurchaseFlow(
        activity: FragmentActivity,
        productId: String,
        onPurchaseAborted: suspend () -> Unit,
    ): LaunchBillingResult

    suspend fun acknowledgePurchase(purchaseToken: String)

    /** Consumes the purchases held (test subscriptions end), so none stays active. */
    suspend fun checkSubscription()

    suspend fun queryPurchases()
}
