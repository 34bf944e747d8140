/*
 * Declares the read side for banner events, plus synchronous access to the latest one.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

interface HtmlBannerStateFlow : FlowObserver<HtmlBannerEvent> {
    val currentStateEvent: HtmlBannerEvent
}
