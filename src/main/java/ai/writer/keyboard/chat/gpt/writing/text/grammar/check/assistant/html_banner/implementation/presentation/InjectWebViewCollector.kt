/*
 * A terminal collector that sends each script string to the model as an InjectWebView event,
 * unchanged.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class InjectWebViewCollector(private val model: WebViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.sendEvent(WebViewModel.Event.InjectWebView(value))
    }
}
