/*
 * Collects HTML banner events and forwards each Disable event to the given MainViewModel as a
 * DisableHtmlBanner event.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerEvent

import kotlinx.coroutines.flow.FlowCollector

internal class BannerFlowCollector(private val model: MainViewModel) : FlowCollector<HtmlBannerEvent> {
    override suspend fun emit(value: HtmlBannerEvent) {
        // Every other HtmlBannerEvent kind is ignored here.
        if (value is HtmlBannerEvent.Disable) {
            with(model) { MainViewModel.Event.DisableHtmlBanner.post() }
        }
    }
}
