/*
 * Reducer used by onSuccess. It copies the previous view state with only bannerId set to an empty
 * string.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.WebViewModel.ViewState

internal object OnSuccessReducer : (ViewState) -> ViewState {

  override fun invoke(previousState: ViewState): ViewState =
    previousState.copy(bannerId = "")
}
