/*
 * Clears the url in the view state when back is pressed. The receiving scope is passed on to
 * reduce.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.handleBackPressed(model: WebViewModel) {
    model.reduce(this) { it.copy(url = null) }
}
