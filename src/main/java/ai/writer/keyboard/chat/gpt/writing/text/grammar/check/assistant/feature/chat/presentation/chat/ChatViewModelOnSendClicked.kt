package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

/**
 * Sends [message] to the free chat or to the questioning flow, depending on the current chat state.
 * Blank messages are ignored.
 */
internal suspend fun ChatViewModel.sendMessage(message: String) {
    // Whitespace-only input returns before the chat state is read.
    if (message.isBlank()) return
    if (viewState.chatState == ChatViewModel.Companion.ChatState.FREE_CHAT) {
        runFreeChat(message, false)
    } else {
        // Every state other than FREE_CHAT goes to questioning.
        runQuestioning(message)
    }
}
