/*
 * Adapts a Boolean collector to accept purchase lists, emitting for each list whether any entry
 * holds a purchase token.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails

import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseInteractorImplHasPurchasesCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<List<PurchaseDetails>> {
    override suspend fun emit(value: List<PurchaseDetails>) {
        // Null and empty tokens do not count: a list with tokens null and "" gives false, one
        // entry with a non-empty token gives true, and an empty list gives false.
        val hasPurchases = value.any { !it.purchaseToken.isNullOrEmpty() }
        downstream.emit(hasPurchases)
    }
}
