/*
 * Maps a view state to a copy whose statistics field is replaced, with all other fields carried
 * over.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

/**
 * Updates view state with statistic.
 */
internal class ProceedGetStatisticStateUpdate(
    private val statistics: String,
) : (WebViewModel.ViewState) -> WebViewModel.ViewState {
    override fun invoke(state: WebViewModel.ViewState): WebViewModel.ViewState {
        return state.copy(statistics = statistics)
    }
}
