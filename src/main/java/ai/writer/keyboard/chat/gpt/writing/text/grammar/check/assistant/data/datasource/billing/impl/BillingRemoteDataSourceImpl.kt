/*
 * Wraps the Play Billing client: construction builds a BillingClient and starts connecting, with
 * this object as the connection listener. Purchase results from the billing flow's listener and
 * from refreshPurchases are pushed into purchasesUpdates. billingFlowInProgress is set to true
 * after a launch succeeds and reset to false whenever the purchase listener fires. The query
 * methods suspend on the billing extension functions and turn response codes into Success or
 * Failure results. A disconnect or a failed setup posts a BillingRefreshTask on the main looper
 * with a delay that doubles each time, and a successful setup resets that delay.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.BillingRemoteDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.BillingResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchasesUpdatedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.QueryPurchaseHistoryResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.QueryPurchasesResult

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Implements the connection listener itself so it can pass this to startConnection; externalScope
 * runs the flow emissions that the non-suspending callbacks need.
 */
class BillingRemoteDataSourceImpl(
    application: Application,
    internal val externalScope: CoroutineScope,
) : BillingRemoteDataSource, BillingClientStateListener {

    companion object {
        @Volatile
        private var INSTANCE: BillingRemoteDataSourceImpl? = null

        /**
         * Lives in the companion, so every instance posts its retry tasks through this one
         * main-thread handler.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Backoff delay for the next retry, doubled on each failure and capped at 900000 ms. The
     * delays used run 1000, 2000, 4000 … 512000, then stay at 900000, because 1024000 is over the
     * cap.
     */
    private var retryDelayMillis = 1000L

    /**
     * Starting at -1 means the 60-second check in refreshPurchases always passes on the first
     * call.
     */
    private var lastRefreshTime = -1L

    /**
     * As a StateFlow it holds only the latest event, and emitting a value equal to the current one
     * is not delivered again to collectors.
     */
    override val purchasesUpdates =
        MutableStateFlow<PurchasesUpdatedEvent>(PurchasesUpdatedEvent.Initial)
    override val billingFlowInProgress = MutableStateFlow(false)

    /**
     * Has no replay, so a true emitted while nothing collects is not kept for later collectors.
     */
    private val setupFinished = MutableSharedFlow<Boolean>()

    /**
     * Declared after the flows and backoff fields, so those are already initialized when the
     * listener and connection callbacks use them. startConnection receives this before the
     * constructor has finished.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(purchasesUpdatedListener())
        .enablePendingPurchases()
        .build()
        .also {
            it.startConnection(this)
        }

    /**
     * A connection attempt is started if the client isn't ready, but the query still runs and may
     * fail, which then emits nothing.
     */
    override suspend fun refreshPurchases() {
        if (!billingClient.isReady) {
            Timber.w("queryPurchases: BillingClient is not ready")
            billingClient.startConnection(this)
        }

        // Skipped while a purchase flow is open, so a refresh can't overwrite the flow's own
        // result.
        if (billingFlowInProgress.value) {
            return
        }

        // Back off if last refresh finished less than 60 seconds ago
        val refreshTime = System.currentTimeMillis()
        // Example: last success at 100000 ms and a call at 130000 ms gives 30000 < 60000, so it
        // returns. Only successful refreshes set lastRefreshTime, so a failed query can be retried
        // at once.
        if (refreshTime - lastRefreshTime < 60000) {
            return
        }

        // Only subscriptions are refreshed, and a Failure result is dropped without an event.
        val subscriptionResult = getPurchasesByProductType(BillingClient.ProductType.SUBS)
        if (subscriptionResult is QueryPurchasesResult.Success) {
            purchasesUpdates.emit(
                PurchasesUpdatedEvent.Result(subscriptionResult.list)
            )
            lastRefreshTime = System.currentTimeMillis()
        }
    }

    override suspend fun acknowledgePurchase(purchase: Purchase): BillingResponse {
        // Throws IllegalArgumentException with this message if the token is null.
        val purchaseToken = requireNotNull(purchase.purchaseToken) {
            "Purchase token must be set"
        }
        val param = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        val result = billingClient.acknowledgePurchase(param)
        // Only the response code is kept; the debug message is dropped.
        return BillingResponse(result.responseCode)
    }

    override suspend fun consumePurchase(purchase: Purchase): ConsumeResult {
        // Returns the library's ConsumeResult unchanged, so callers check its response code
        // themselves.
        return billingClient.consumePurchase(
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
        )
    }

    override suspend fun getProductDetailsByProductType(
        productType: String,
        productIds: List<String>
    ): ProductDetailsResult {
        // Each id becomes one Product entry carrying the given productType, in the same order as
        // productIds.
        val params = QueryProductDetailsParams.newBuilder().setProductList(
            productIds.map { productId ->
                when {
                    "first_party".equals(productType) -> {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(productType)
                            .build()
                    }

                    else -> {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(productType)
                            .build()
                    }
                }
            }
        ).build()
        // The query runs on the IO dispatcher, and the caller resumes in its own context
        // afterwards.
        return withContext(Dispatchers.IO) {
            billingClient.queryProductDetails(params)
        }
    }


    override suspend fun getPurchaseHistoryByProductType(productType: String): QueryPurchaseHistoryResult {
        val params = QueryPurchaseHistoryParams.newBuilder()
            .setProductType(productType)
            .build()

        val result = billingClient.queryPurchaseHistory(params)
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A non-null record list is copied into a new ArrayList; a null list stays null inside
            // Success.
            return QueryPurchaseHistoryResult.Success(result.purchaseHistoryRecordList?.let(::ArrayList))
        } else {
            return QueryPurchaseHistoryResult.Failure(BillingResponse(result.billingResult.responseCode))
        }
    }

    override suspend fun getPurchasesByProductType(productType: String): QueryPurchasesResult {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()
        val result = billingClient.queryPurchasesAsync(params)
        if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            return QueryPurchasesResult.Success(result.purchasesList)
        } else {
            return QueryPurchasesResult.Failure(BillingResponse(result.billingResult.responseCode))
        }
    }

    /**
     * Returns the raw response code. A client that isn't ready is only logged, and the launch is
     * still attempted.
     */
    override fun launchBillingFlow(
        activity: Activity,
        params: BillingFlowParams
    ): Int {
        if (!billingClient.isReady) {
            Timber.w("launchBillingFlow: BillingClient is not ready")
        }
        val billingResult = billingClient.launchBillingFlow(activity, params)
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.v("launchBillingFlow: BillingResponse $response $debugMessage")
        if (response == BillingClient.BillingResponseCode.OK) {
            // The flag is set from a launched coroutine, so it may still read false right after
            // this method returns.
            externalScope.launch {
                billingFlowInProgress.emit(true)
            }
        }
        return response

    }


    private fun purchasesUpdatedListener(): PurchasesUpdatedListener {
        // Runs when a purchase flow ends or purchases change. OK publishes a Result with the
        // purchases, or an empty list if null; any code other than OK or USER_CANCELED publishes
        // an Error with the code.
        return PurchasesUpdatedListener { billingResult, purchases ->
            val response = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Timber.d("onPurchasesUpdated: $response $debugMessage")

            when (response) {
                BillingClient.BillingResponseCode.OK -> {
                    externalScope.launch {
                        purchasesUpdates.emit(PurchasesUpdatedEvent.Result(purchases.orEmpty()))
                    }
                }

                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    // No event for a cancelled purchase flow.
                }

                else -> {
                    externalScope.launch {
                        purchasesUpdates.emit(
                            PurchasesUpdatedEvent.Error(
                                BillingResponse(response),
                                purchases.orEmpty()
                            )
                        )
                    }
                }
            }
            // Runs for every response code, cancellation included, so the flag never stays true
            // once the listener has fired.
            externalScope.launch {
                billingFlowInProgress.emit(false)
            }
        }
    }

    /**
     * Posts the task with the current delay first and only then doubles it, so the first retry
     * waits 1000 ms.
     */
    override fun onBillingServiceDisconnected() {
        // Retry the connection with exponential backoff, capped at 15 minutes.
        val timerTask =
            BillingRefreshTask(this)
        mainHandler.postDelayed(timerTask, retryDelayMillis)
        retryDelayMillis = Math.min(retryDelayMillis * 2, 900000L)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val response = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Timber.v("onBillingSetupFinished: $response $debugMessage")
        if (response == BillingClient.BillingResponseCode.OK) {
            // A success resets the backoff, so a later disconnect starts again from 1000 ms.
            retryDelayMillis = 1000L
            // Exceptions from the emitting coroutine are logged rather than passed to the scope's
            // handler.
            val excHandler = CoroutineExceptionHandler { _, exception ->
                Timber.d(exception)
            }
            externalScope.launch(excHandler) {
                setupFinished.emit(true)
            }
        } else {
            // A failed setup uses the same doubling backoff as a disconnect, and both share
            // retryDelayMillis.
            val timerTask =
                BillingRefreshTask(this)
            mainHandler.postDelayed(timerTask, retryDelayMillis)
            retryDelayMillis = Math.min(retryDelayMillis * 2, 900000L)
        }
    }
}
