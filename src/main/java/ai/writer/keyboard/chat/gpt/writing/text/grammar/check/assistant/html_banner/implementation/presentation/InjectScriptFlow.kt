/*
 * A cold flow stage that turns each upstream InjectDataSource into an injection script string. On
 * every collect it runs the upstream through a new InjectScriptCollector.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.InjectDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InjectScriptFlow(
    private val upstream: Flow<InjectDataSource>,
    private val model: WebViewModel
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(InjectScriptCollector(collector, model))
    }

}
