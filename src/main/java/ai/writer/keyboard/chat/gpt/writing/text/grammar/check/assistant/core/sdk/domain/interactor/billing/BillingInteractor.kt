package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseResult
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BillingInteractor {
    
    /**
     * A StateFlow always holds a current value, so new collectors get the latest state at once.
     */
    val purchasesState: StateFlow<PurchasesState>

    /** The same states as purchasesState. */
    val purchasesFlow: Flow<PurchasesState>

    fun getPurchasesStateFlow(): Flow<PurchasesState>
    
    suspend fun startConnection()
    
    /**
     * True when the store holds an active subscription (the user is a subscriber).
     */
    suspend fun connect(): Boolean

    suspend fun refreshPurchases()
    
    suspend fun queryProductDetails(products: ArrayList<String>): List<ProductBriefDetails>

    suspend fun invalidateProducts(products: List<*>): List<ProductBriefDetails>

    /**
     * Store details of the given products (the banner page's prices).
     */
    suspend fun invalidateProductsById(productIds: List<String>): List<ProductBriefDetails>
    
    /**
     * The store's price text, or null when the store has no such product.
     */
    suspend fun getPrice(productId: String): String?
    
    @Deprecated(message = "")
    suspend fun launchPurchaseFlow(
        activity: FragmentActivity,
        productId: String,
        onPurchaseAborted: suspend () -> Unit,
    ): LaunchBillingResult

    /**
     * Runs the store's purchase flow for one product and waits for its outcome.
     */
    suspend fun purchase(activity: FragmentActivity, productId: String): PurchaseResult
    
    suspend fun acknowledgePurchases()
    
}
