/*
 * A hand-written Flow that forwards upstream strings unchanged but drops empty ones.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class WebViewModel4StateFilterFlow(
    private val upstream: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Upstream completion and errors pass straight through to the collector.
        upstream.collect { if (it.isNotEmpty()) collector.emit(it) }
    }
}
