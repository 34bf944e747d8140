/*
 * A hand-written Flow that passes through only empty product lists from upstream and drops every
 * non-empty list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebViewModel6ListFilterFlow(private val upstream: Flow<List<ProductBriefDetails>>) :
    Flow<List<ProductBriefDetails>> {
    override suspend fun collect(collector: FlowCollector<List<ProductBriefDetails>>) {
        // This is the inverse of the string filter: only lists with zero products reach the
        // collector.
        upstream.collect { if (it.isEmpty()) collector.emit(it) }
    }
}
