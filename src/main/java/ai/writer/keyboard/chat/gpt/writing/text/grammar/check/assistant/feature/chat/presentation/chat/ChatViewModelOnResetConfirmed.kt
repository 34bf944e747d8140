package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

/**
 * Starts a new chat session via [startChat] once the reset is confirmed.
 */
internal suspend fun ChatViewModel.confirmReset() {
    // This is the same call handleSubscriptionResult makes when not subscribed.
    startChat()
}
