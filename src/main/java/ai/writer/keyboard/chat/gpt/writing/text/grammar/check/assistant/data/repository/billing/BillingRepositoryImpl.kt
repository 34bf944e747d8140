package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.LaunchBillingResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.PurchasesState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.billing.SecurityBilling
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.PurchaseHistoryRecordDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.BillingRemoteDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchaseDetailsDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchasesUpdatedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.QueryPurchaseHistoryResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.QueryPurchasesResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.impl.BillingRemoteDataSourceImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.billing.ProductDetailsDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasedetails.PurchaseDetailsMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory.PurchaseHistoryRecordMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.BillingRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.PurchaseDetailsDto
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Play Billing through BillingRemoteDataSourceImpl. Every purchase update from the store is
 * acknowledged, stored in the purchaseDetails table and published on purchasesState.
 */
class BillingRepositoryImpl(
    context: Application,
    val dispatcherProvider: DispatcherProvider,
    private val securityBilling: SecurityBilling,
    private val purchaseDetailsDbDataSource: PurchaseDetailsDbDataSource,
    val purchaseHistoryRecordDbDataSource: PurchaseHistoryRecordDbDataSource,
    private val purchaseHistoryRecordDataMapper: PurchaseHistoryRecordMapper,
    private val purchaseDetailsDataMapper: PurchaseDetailsMapper,
    private val productDetailsDataMapper: ProductDetailsDataMapper,
) : BillingRepository {

    private val scope = CoroutineScope(
        SupervisorJob() + dispatcherProvider.io() + BillingCoroutineExceptionHandler(CoroutineExceptionHandler),
    )
    private val billingRemoteDataSource: BillingRemoteDataSource = BillingRemoteDataSourceImpl(context, scope)
    private val productDetails = HashMap<String, ProductDetails>()
    private val storeLock = Mutex()

    override val purchasesState = MutableStateFlow<PurchasesState>(PurchasesState.Initial)

    init {
        scope.launch {
            billingRemoteDataSource.purchasesUpdates.collect { event ->
                when (event) {
                    is PurchasesUpdatedEvent.Result -> store(event.purchases)
                    is PurchasesUpdatedEvent.Error -> purchasesState.value = PurchasesState.Error
                    else -> Unit
                }
            }
        }
        scope.launch {
            billingRemoteDataSource.refreshPurchases()
            val history = billingRemoteDataSource.getPurchaseHistoryByProductType(BillingClient.ProductType.SUBS)
            if (history is QueryPurchaseHistoryResult.Success) processPurchaseHistoryResult(history.list)
        }
    }

    override suspend fun getPurchaseDetails(purchases: List<String>): List<ProductBriefDetails> =
        purchases.mapNotNull { productDetailsDataMapper.toProductBriefDetails(productDetails(it)) }

    /** The store's price text of the product: a subscription's recurring (last) phase. */
    override suspend fun getPrice(productId: String): String? {
        val details = productDetails(productId) ?: return null
        return details.oneTimePurchaseOfferDetails?.formattedPrice
            ?: details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
    }

    override suspend fun restorePurchases(): Boolean {
        val result = billingRemoteDataSource.getPurchasesByProductType(BillingClient.ProductType.SUBS)
        if (result is QueryPurchasesResult.Success) store(result.list, replaceAll = true)
        return purchaseDetailsDbDataSource.getAll()
    }

    override suspend fun launchPurchaseFlow(
        activity: FragmentActivity,
        productId: String,
        onPurchaseAborted: suspend () -> Unit,
    ): LaunchBillingResult {
        val details = productDetails(productId) ?: return LaunchBillingResult.ProductNotFound
        val offerToken = details.subscriptionOfferDetails?.firstOrNull()?.offerToken
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .apply { if (offerToken != null) setOfferToken(offerToken) }
            .build()
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        // The flow is over once the data source has set and then cleared its flag; a purchase is
        // stored by then. Watched from before the launch, so neither change is missed.
        val flowClosed = scope.async(start = CoroutineStart.UNDISPATCHED) {
            billingRemoteDataSource.billingFlowInProgress.dropWhile { !it }.first { !it }
        }
        val response = billingRemoteDataSource.launchBillingFlow(activity, params)
        if (response != BillingClient.BillingResponseCode.OK) {
            flowClosed.cancel()
            return LaunchBillingResult.ServiceError(response)
        }
        scope.launch {
            flowClosed.await()
            val stored = purchaseDetailsDbDataSource.observeAll().first()
            if (stored.none { it.sku == productId && it.purchaseToken != null }) onPurchaseAborted()
        }
        return LaunchBillingResult.Success
    }

    override suspend fun acknowledgePurchase(purchaseToken: String) {
        val result = billingRemoteDataSource.getPurchasesByProductType(BillingClient.ProductType.SUBS)
        if (result is QueryPurchasesResult.Success) {
            result.list.filter { it.purchaseToken == purchaseToken }.forEach { billingRemoteDataSource.acknowledgePurchase(it) }
        }
    }

    override suspend fun checkSubscription() {
        val result = billingRemoteDataSource.getPurchasesByProductType(BillingClient.ProductType.SUBS)
        if (result is QueryPurchasesResult.Success) result.list.forEach { billingRemoteDataSource.consumePurchase(it) }
        restorePurchases()
    }

    override suspend fun queryPurchases() = billingRemoteDataSource.refreshPurchases()

    private suspend fun productDetails(productId: String): ProductDetails? {
        productDetails[productId]?.let { return it }
        val type = if (productId.startsWith(PurchaseDetailsDao.SUBSCRIPTION_SKU)) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP
        val result = billingRemoteDataSource.getProductDetailsByProductType(type, listOf(productId))
        return result.productDetailsList?.firstOrNull { it.productId == productId }?.also { productDetails[productId] = it }
    }

    /**
     * replaceAll: the list is all the store holds, so stored purchases missing from it end. Runs
     * on io(), one call at a time.
     */
    private suspend fun store(purchases: List<Purchase>, replaceAll: Boolean = false) = withContext(dispatcherProvider.io()) {
        storeLock.withLock {
            purchases.filter { !it.isAcknowledged }.forEach { billingRemoteDataSource.acknowledgePurchase(it) }
            val details = purchases.mapNotNull { purchaseDetailsDataMapper.map(it, productDetails(it.products.first())) }
            if (replaceAll) purchaseDetailsDbDataSource.clearAll()
            details.forEach {
                purchaseDetailsDbDataSource.insert(
                    PurchaseDetailsDto(it.sku, it.revenue, it.currency, it.originalJson, it.skuType, it.price, it.purchaseToken, it.orderId),
                )
            }
            purchasesState.value = PurchasesState.Purchases(
                purchaseDetailsDbDataSource.observeAll().first().filter { it.purchaseToken != null }.map {
                    PurchaseDetails(it.sku, it.revenue, it.currency, it.originalJson, it.skuType, it.price, it.purchaseToken, it.orderId)
                },
            )
        }
    }
}
