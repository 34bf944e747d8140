/*
 * Lists three lifecycle events as singleton data objects, and an exhaustive when over this sealed
 * interface must cover all three.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model

sealed interface HtmlBannerLifecycleEvent {
    data object OnViewCreated : HtmlBannerLifecycleEvent
    data object OnResume : HtmlBannerLifecycleEvent
    data object OnStopView : HtmlBannerLifecycleEvent
}
