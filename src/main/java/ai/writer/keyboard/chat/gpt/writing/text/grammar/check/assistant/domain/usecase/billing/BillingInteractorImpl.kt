/*
 * Adapts BillingRepository to the BillingInteractor contract by exposing its purchases state and
 * passing connection, query and price calls through. Three members hand out one shared StateFlow.
 * purchase is the only method with logic of its own: it starts the store flow, then races an abort
 * signal against the next purchases state that contains the product. Whichever resolves first
 * becomes the result.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.LaunchBillingResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.PurchasesState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.exception.PurchaseException
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.BillingRepository
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge

/**
 * Each call forwards to a differently named repository method: connect to restorePurchases,
 * acknowledgePurchases to checkSubscription, startConnection to queryPurchases.
 */
internal class BillingInteractorImpl(
    private val billingRepository: BillingRepository,
) : BillingInteractor {

    override val purchasesState: StateFlow<PurchasesState> = billingRepository.purchasesState

    /**
     * purchasesFlow and getPurchasesStateFlow both return this same StateFlow object, so
     * collectors of either see identical values.
     */
    override val purchasesFlow = purchasesState

    override fun getPurchasesStateFlow() = purchasesState

    override suspend fun connect() = billingRepository.restorePurchases()

    override suspend fun acknowledgePurchases() {
        billingRepository.checkSubscription()
    }

    override suspend fun startConnection() {
        billingRepository.queryPurchases()
    }

    /**
     * refreshPurchases and startConnection therefore both end in queryPurchases.
     */
    override suspend fun refreshPurchases() = startConnection()

    override suspend fun queryProductDetails(productIds: ArrayList<String>) =
        billingRepository.getPurchaseDetails(productIds)

    /**
     * Elements become ids through a string template, so each is converted with its toString.
     */
    override suspend fun invalidateProducts(products: List<*>) = billingRepository.getPurchaseDetails(products.map { "$it" })

    override suspend fun invalidateProductsById(productIds: List<String>) = billingRepository.getPurchaseDetails(productIds)

    override suspend fun getPrice(productId: String) = billingRepository.getPrice(productId)

    @Deprecated(message = "")
    override suspend fun launchPurchaseFlow(
        activity: FragmentActivity,
        requestId: String,
        onPurchaseAborted: suspend () -> Unit,
    ) = billingRepository.launchPurchaseFlow(
        activity,
        requestId,
        onPurchaseAborted,
    )

    /**
     * Ends with the stored purchase of productId, or Cancelled when the store's flow closes
     * without one.
     */
    override suspend fun purchase(activity: FragmentActivity, productId: String): PurchaseResult {
        // The abort callback completes this, and the awaiting branch in the merged flow resumes
        // only then.
        val aborted = CompletableDeferred<Unit>()
        val launch = billingRepository.launchPurchaseFlow(activity, productId) { aborted.complete(Unit) }
        // Any launch result other than Success returns at once as a Failure carrying a new
        // PurchaseException, without waiting on either branch.
        if (launch != LaunchBillingResult.Success) return PurchaseResult.Failure(productId, PurchaseException())
        // drop(1) skips the value a StateFlow replays to a new collector, so only states emitted
        // after launch count, and a matching purchase already in the list does not end the call. A
        // Purchases state whose list has an entry with sku equal to productId yields Success; one
        // without it is dropped by mapNotNull. first() stops after one result and cancels both
        // branches.
        return merge<PurchaseResult>(
            flow { aborted.await(); emit(PurchaseResult.Cancelled(productId)) },
            purchasesState.drop(1).filterIsInstance<PurchasesState.Purchases>()
                .mapNotNull { state -> state.list.firstOrNull { it.sku == productId } }
                .map { PurchaseResult.Success(it) },
        ).first()
    }
}
