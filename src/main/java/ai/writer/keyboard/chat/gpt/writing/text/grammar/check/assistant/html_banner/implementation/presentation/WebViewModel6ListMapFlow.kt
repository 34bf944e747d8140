/*
 * Projects each upstream ViewState to its products list as a hand-written Flow, with one emission
 * per state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebViewModel6ListMapFlow(
    private val upstream: Flow<WebViewModel.ViewState>,
) : Flow<List<ProductBriefDetails>> {
    override suspend fun collect(collector: FlowCollector<List<ProductBriefDetails>>) {
        // Every upstream state is forwarded, so states that differ only in other fields emit the
        // same products list again.
        upstream.collect { collector.emit(it.products) }
    }
}
