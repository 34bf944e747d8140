/*
 * A cold flow that turns product lists into InjectDataSource values. Each collect wraps the
 * downstream collector in a new InjectDataCollector and collects the upstream into it, so nothing
 * is shared between collections.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.InjectDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InjectDataFlow(
    private val upstream: Flow<List<ProductBriefDetails>>,
    private val model: WebViewModel
) : Flow<InjectDataSource> {

    override suspend fun collect(collector: FlowCollector<InjectDataSource>) {
        // Suspends until the upstream completes; each list is forwarded in order as it arrives.
        upstream.collect(InjectDataCollector(collector, model))
    }
}
