package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

/**
 * Sets the in-app review flag when rating succeeds.
 */
internal suspend fun ChatViewModel.setInAppReviewChatRequested() {
    // Counterpart of clearInAppReviewChatRequested, which writes false through the same use case.
    setChatInAppReviewRequestedUseCase.update(true)
}
