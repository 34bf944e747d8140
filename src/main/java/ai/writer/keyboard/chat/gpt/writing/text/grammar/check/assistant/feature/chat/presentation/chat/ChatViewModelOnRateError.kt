package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

/**
 * Resets the in-app review flag when rating fails.
 */
internal suspend fun ChatViewModel.clearInAppReviewChatRequested() {
    // Writes false, undoing the true that setInAppReviewChatRequested stores.
    setChatInAppReviewRequestedUseCase.update(false)
}
