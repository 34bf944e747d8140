/*
 * Passes only the first element of each incoming pair downstream. The second element, of any type,
 * never reaches later stages.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailsCollector(
    private val collector: FlowCollector<List<ProductBriefDetails>>
) : FlowCollector<Pair<List<ProductBriefDetails>, *>> {
    override suspend fun emit(value: Pair<List<ProductBriefDetails>, *>) {
        collector.emit(value.first)
    }
}
