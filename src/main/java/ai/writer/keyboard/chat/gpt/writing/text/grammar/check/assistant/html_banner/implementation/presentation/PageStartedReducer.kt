/*
 * Reducer that blanks the title when a page starts. PageFinishedReducer later fills the title in.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

internal class PageStartedReducer : (WebViewModel.ViewState) -> WebViewModel.ViewState {
    override fun invoke(state: WebViewModel.ViewState): WebViewModel.ViewState {
        return state.copy(title = "")
    }
}
