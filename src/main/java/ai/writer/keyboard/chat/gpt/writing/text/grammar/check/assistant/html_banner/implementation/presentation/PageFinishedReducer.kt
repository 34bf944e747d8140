/*
 * Reducer that writes the finished page's title into the view state and leaves every other field
 * unchanged.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

internal class PageFinishedReducer(private val title: String) : (WebViewModel.ViewState) ->
WebViewModel.ViewState {
    override fun invoke(state: WebViewModel.ViewState): WebViewModel.ViewState {
        return state.copy(title = title)
    }
}
