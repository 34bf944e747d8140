/*
 * Holds one chat-style choice: a Message plus an optional finish reason and position index.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.Message

data class ChatChoice(
    val message: Message,
    val finishReason: String?,
    val index: Int?
)
