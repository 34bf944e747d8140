/*
 * Lists six state events as singleton data objects, and an exhaustive when over this sealed
 * interface must handle each of them, including the three separate Error-named cases.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model

sealed interface HtmlBannerStateEvent {
    data object Ready : HtmlBannerStateEvent
    data object Error : HtmlBannerStateEvent
    data object LoadError : HtmlBannerStateEvent
    data object MaxWaitError : HtmlBannerStateEvent
    data object Hide : HtmlBannerStateEvent
    data object Prepared : HtmlBannerStateEvent
}
