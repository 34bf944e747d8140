/*
 * Waits 50 ms, then sends a NavigateBack event flagged as an error.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.delay

internal suspend fun WebViewModel.navigateBackAfterError() {
    delay(50L)
    sendEvent(WebViewModel.Event.NavigateBack(isError = true))
}
