package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.PurchasesState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.BillingRepository

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.flow.StateFlow

/**
 * Each call forwards to a differently named repository method: connect to restorePurchases,
 * acknowledgePurchases to checkSubscription, startConnection to queryPurchases, getPrice to
 * acknowledgePurchase.
 */
internal class BillingInteractorImpl(
    private val billingRepository: BillingRepository,
) : BillingInteractor {
    override val purchasesState: StateFlow<PurchasesState> = billingRepository.purchasesState

    override suspend fun connect() = billingRepository.restorePurchases()

    override suspend fun acknowledgePurchases() {
        billingRepository.checkSubscription()
    }

    override suspend fun startConnection() {
        billingRepository.queryPurchases()
    }

    override suspend fun queryProductDetails(productIds: ArrayList<String>) =
        billingRepository.getPurchaseDetails(productIds)

    /**
     * A null result here makes BannerConfigInteractorImpl use its default prices.
     */
    override suspend fun getPrice(productId: String) = billingRepository.acknowledgePurchase(productId)

    override suspend fun launchPurchaseFlow(
        activity: FragmentActivity,
        requestId: String,
        onPurchaseAborted: suspend () -> Unit,
    ) = billingRepository.launchPurchaseFlow(
        activity,
        requestId,
        onPurchaseAborted,
    )
}
