/*
 * Projects each upstream ViewState to its html string as a hand-written Flow.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebViewModel4StateMapFlow(
    private val upstream: Flow<WebViewModel.ViewState>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // There is no deduplication, so equal html from two states is emitted twice.
        upstream.collect { collector.emit(it.html) }
    }
}
