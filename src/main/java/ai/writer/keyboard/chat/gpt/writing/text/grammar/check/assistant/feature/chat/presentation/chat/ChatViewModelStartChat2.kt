/*
 * Marks the chat state as having checked for a pending model, through the view model's updateState
 * in the caller's scope.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import kotlinx.coroutines.CoroutineScope

internal class ChatViewModelStartChat2(private val viewModel: ChatViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateState(scope) {
            copy(hasCheckedPendingModel = true)
        }
    }
}
