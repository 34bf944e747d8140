/*
 * Defines the closed set of banner events: five State values and one Command, Disable.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

sealed interface HtmlBannerEvent {

    /**
     * Command and State are sealed, so a when over either one can be exhaustive without an else
     * branch.
     */
    sealed interface Command

    sealed interface State

    object None : HtmlBannerEvent, State

    object Prepared : HtmlBannerEvent, State

    object Hide : HtmlBannerEvent, State

    object Ready : HtmlBannerEvent, State

    object Error : HtmlBannerEvent, State

    object Disable : HtmlBannerEvent, Command
}
