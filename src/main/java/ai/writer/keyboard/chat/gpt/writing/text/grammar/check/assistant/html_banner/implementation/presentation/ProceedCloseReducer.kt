/*
 * Reducer used by proceedClose. It copies the previous view state with isSuccess set to true and
 * leaves every other field as it was.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.WebViewModel.ViewState

internal object ProceedCloseReducer : (ViewState) -> ViewState {

  override fun invoke(previousState: ViewState): ViewState =
    previousState.copy(isSuccess = true)
}
