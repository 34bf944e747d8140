/*
 * A cold adapter flow that narrows upstream pairs to their product lists. Each collect wraps the
 * downstream collector in a ProductDetailsCollector, so every pair from upstream yields exactly
 * one list emission.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProductDetailsFlow(private val upstream: Flow<Pair<List<ProductBriefDetails>, *>>) : Flow<List<ProductBriefDetails>> {

    override suspend fun collect(collector: FlowCollector<List<ProductBriefDetails>>) {
        upstream.collect(
            ProductDetailsCollector(collector)
        )
    }
}
