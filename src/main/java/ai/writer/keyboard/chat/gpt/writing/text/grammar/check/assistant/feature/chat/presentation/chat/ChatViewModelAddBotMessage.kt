/*
 * Delegates to addBotMessage, passing null for both of its arguments.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

internal suspend fun ChatViewModel.callAddBotMessage() {
    addBotMessage(null, null)
}
