/*
 * Implements PurchaseInteractor by forwarding restorePurchases to the repository's syncPurchases.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.PurchaseInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository

internal class PurchaseInteractorImpl(
    private val purchaseRepository: PurchaseRepository,
) : PurchaseInteractor {
    /**
     * Returns whatever syncPurchases returns, unchanged; no state is kept here.
     */
    override suspend fun restorePurchases() = purchaseRepository.syncPurchases()
}
