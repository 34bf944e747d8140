/*
 * Resets the view state to empty values. The tick becomes null, strings and lists become empty,
 * and booleans become false.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.WebViewModel.ViewState

internal object OnStopViewReducer : (ViewState) -> ViewState {

  override fun invoke(previousState: ViewState): ViewState =
    previousState.copy(
      isTick = null,
      url = "",
      cookies = listOf(),
      bannerId = "",
      appId = "",
      isAppLovin = false,
      html = "",
      isSuccess = false,
      events = listOf(),
      preparation = WebViewModel.Preparation(false, false),
    )
}
