// Stand-in for Google Play Billing 7.x (com.android.billingclient:billing + billing-ktx): the Play store is not on
// this host. Only the members the app calls. Its store connects at once, answers product details for the ids
// asked (a placeholder price per id), holds no purchases, and ends every purchase flow as cancelled by the user.
// Only a test's own call (BillingClient.setPurchasesForTest) may put a purchase in it.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import java.util.Locale
import java.util.WeakHashMap
import org.json.JSONObject

/**
 * Imitates the Play Billing client in memory. A per-application map from product type to purchases
 * feeds the query, acknowledge and consume calls, and listener callbacks are posted to the main
 * looper. Unlike Play Billing, nothing reaches the Play Store service, so no result here reflects
 * a real account or catalogue.
 */
class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener) {

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        /**
         * Here this sets nothing, and build() does not require it. Play Billing's build() throws
         * when pending purchases were not enabled.
         */
        fun enablePendingPurchases() = this

        fun build() = BillingClient(context, requireNotNull(listener) { "Please provide a valid listener for purchases updates." })
    }

    private val main = Handler(Looper.getMainLooper())
    private val purchases = store.getOrPut(context.applicationContext) { HashMap() }

    var isReady = false
        private set

    /**
     * Unlike Play Billing, setup never fails and onBillingServiceDisconnected is never called.
     * isReady turns true only when the posted block runs on the main looper.
     */
    fun startConnection(listener: BillingClientStateListener) {
        main.post {
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.")
        // No store sheet can be shown here: the flow ends as if the user closed it.
        main.post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "User canceled."), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun purchasesOf(productType: String): List<Purchase> = purchases[productType].orEmpty()

    internal fun owned(purchaseToken: String): Purchase? =
        purchases.values.flatten().firstOrNull { it.purchaseToken == purchaseToken }

    internal fun remove(purchase: Purchase) = purchases.values.forEach { it.remove(purchase) }

    companion object {
        // One store per application (each Robolectric test has its own): product type -> purchases.
        private val store = WeakHashMap<Context, HashMap<String, MutableList<Purchase>>>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** For tests only: the store holds no purchase unless a test puts one in it with this call. */
        @VisibleForTesting
        @JvmStatic
        fun setPurchasesForTest(context: Context, productType: String, purchases: List<Purchase>) {
            store.getOrPut(context.applicationContext) { HashMap() }[productType] = purchases.toMutableList()
        }
    }
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String = "")

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

/** A purchase as Play describes it in its JSON ("productId", "purchaseToken", "orderId", "purchaseTime"). */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    val products: List<String> = listOf(json.getString("productId"))
    val purchaseToken: String = json.getString("purchaseToken")
    val orderId: String? = json.optString("orderId").ifEmpty { null }
    val purchaseTime: Long = json.optLong("purchaseTime")
    var isAcknowledged = json.optBoolean("acknowledged")
        internal set
}

class PurchaseHistoryRecord(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)
    val products: List<String> = listOf(json.getString("productId"))
    val purchaseToken: String = json.getString("purchaseToken")
    val purchaseTime: Long = json.optLong("purchaseTime")
    val developerPayload: String? = json.optString("developerPayload").ifEmpty { null }
}

class ProductDetails internal constructor(val productId: String, val productType: String) {
    // A placeholder price per id: 0.99 to 19.99, picked from the id.
    private val priceAmountMicros = (Math.floorMod(productId.hashCode(), 20) + 1) * 1_000_000L - 10_000L

    val oneTimePurchaseOfferDetails =
        if (productType == BillingClient.ProductType.INAPP) OneTimePurchaseOfferDetails(priceAmountMicros) else null

    val subscriptionOfferDetails = if (productType == BillingClient.ProductType.SUBS) {
        listOf(SubscriptionOfferDetails("offer-$productId", PricingPhases(listOf(PricingPhase(priceAmountMicros)))))
    } else {
        null
    }

    class OneTimePurchaseOfferDetails internal constructor(val priceAmountMicros: Long) {
        /**
         * This is fixed to USD here, whereas Play reports the price in the currency of the user's
         * store country.
         */
        val priceCurrencyCode = "USD"
        val formattedPrice = formatUsd(priceAmountMicros)
    }

    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(val priceAmountMicros: Long) {
        val priceCurrencyCode = "USD"
        val formattedPrice = formatUsd(priceAmountMicros)
    }
}

private fun formatUsd(micros: Long) = String.format(Locale.US, "$%.2f", micros / 1_000_000.0)

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(requireNotNull(productId) { "Product id must be provided." }, requireNotNull(productType) { "Product type must be provided." })
        }
        companion object { @JvmStatic fun newBuilder() = Builder() }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(requireNotNull(productDetails) { "ProductDetails is required." }, offerToken)
        }
        companion object { @JvmStatic fun newBuilder() = Builder() }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>) =
            apply { this.productDetailsParamsList = productDetailsParamsList }
        fun build() = BillingFlowParams(productDetailsParamsList)
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(requireNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken: String? = null
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = ConsumeParams(requireNotNull(purchaseToken) { "Purchase token must be set" })
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType: String? = null
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(requireNotNull(productType) { "Product type must be set" })
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

class QueryPurchaseHistoryParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType: String? = null
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchaseHistoryParams(requireNotNull(productType) { "Product type must be set" })
    }

    companion object { @JvmStatic fun newBuilder() = Builder() }
}

// billing-ktx: results and the suspend calls the app makes.

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

data class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

/**
 * Every requested id gets an OK result with details, whereas Play Billing returns details only for
 * products set up for the app. A made-up id still gets a placeholder price here.
 */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) = ProductDetailsResult(
    BillingResult(BillingClient.BillingResponseCode.OK),
    params.productList.map { ProductDetails(it.productId, it.productType) },
)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), purchasesOf(params.productType))

suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams) = PurchaseHistoryResult(
    BillingResult(BillingClient.BillingResponseCode.OK),
    purchasesOf(params.productType).map { PurchaseHistoryRecord(it.originalJson, it.signature) },
)

/**
 * Only the in-memory flag changes and no request leaves the device, unlike Play Billing.
 */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    val purchase = owned(params.purchaseToken) ?: return BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
    purchase.isAcknowledged = true
    return BillingResult(BillingClient.BillingResponseCode.OK)
}

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult {
    val purchase = owned(params.purchaseToken)
        ?: return ConsumeResult(BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED), null)
    remove(purchase)
    return ConsumeResult(BillingResult(BillingClient.BillingResponseCode.OK), purchase.purchaseToken)
}
