/*
 * Declares the remote billing operations that callers suspend on: refreshing, acknowledging and
 * consuming purchases, and querying product details, purchase history and current purchases by
 * product type. Each call returns either a result type or a response code. launchBillingFlow is
 * the only call that does not suspend.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.StateFlow

/**
 * The store's billing client: purchase updates arrive on purchasesUpdates, and
 * billingFlowInProgress is true while a purchase flow is open.
 */
interface BillingRemoteDataSource {
    val purchasesUpdates: StateFlow<PurchasesUpdatedEvent>
    val billingFlowInProgress: StateFlow<Boolean>

    suspend fun refreshPurchases()

    suspend fun acknowledgePurchase(purchase: Purchase): BillingResponse

    suspend fun consumePurchase(purchase: Purchase): ConsumeResult

    suspend fun getProductDetailsByProductType(productType: String, productIds: List<String>): ProductDetailsResult

    suspend fun getPurchaseHistoryByProductType(productType: String): QueryPurchaseHistoryResult

    suspend fun getPurchasesByProductType(productType: String): QueryPurchasesResult

    /**
     * Returns the raw Int response code. PurchasesUpdatedForwarder sets billingFlowInProgress back
     * to false when the store's update callback arrives.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int
}
