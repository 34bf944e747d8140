/*
 * Wraps updaters and delayMs in a ViewStateUpdater, with a third argument of 0, and passes it to
 * updateState on scope.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import kotlinx.coroutines.CoroutineScope

internal fun ChatViewModel.askUser(scope: CoroutineScope, updaters: ArrayList<ViewStateUpdater>, delayMs: Int) {
    updateState(scope, ViewStateUpdater(updaters, delayMs, 0))
}
