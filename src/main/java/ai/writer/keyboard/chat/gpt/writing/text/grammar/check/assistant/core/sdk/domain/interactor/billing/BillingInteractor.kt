package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseResult
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.StateFlow

interface BillingInteractor {
    
    /**
     * A StateFlow always holds a current value, so new collectors get the latest state at once.
     */
    val purchasesState: StateFlow<PurchasesState>
    
    suspend fun startConnection()
    
    suspend fun connect(): Any
    
    /**
     * Accepts any ArrayList and returns Any, so callers must cast both.
     */
    suspend fun queryProductDetails(products: ArrayList<*>): Any
    
    suspend fun getPrice(productId: String): String
    
    @Deprecated(message = "")
    suspend fun launchPurchaseFlow(
        activity: FragmentActivity,
        productId: String,
    ): Any
    
    suspend fun acknowledgePurchases()
    
    /**
     * Store details of the given products (the banner page's prices).
     */
    suspend fun invalidateProductsById(productIds: List<String>): List<ProductBriefDetails>

    /**
     * Runs the store's purchase flow for one product and waits for its outcome.
     */
    suspend fun purchase(activity: FragmentActivity, productId: String): PurchaseResult

}
