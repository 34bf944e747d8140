/*
 * Closed set of four singleton screen states, so a when over them can be exhaustive.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

sealed interface ScreenFlow {
    object None : ScreenFlow
    object Splash : ScreenFlow
    object Banner: ScreenFlow
    object OnBoarding : ScreenFlow
}
