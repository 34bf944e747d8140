/*
 * Derives a Boolean flow from a purchase-list flow by passing each upstream list through the
 * has-purchases collector.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseInteractorImplHasPurchasesFlow(
    private val purchasesFlow: Flow<List<PurchaseDetails>>,
) : Flow<Boolean> {
    /**
     * Nothing is buffered or deduplicated: each upstream list produces exactly one emission, so
     * repeated equal values pass straight through.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = purchasesFlow.collect(PurchaseInteractorImplHasPurchasesCollector(collector))
}
