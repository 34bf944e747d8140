package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model

/**
 * One chat message of the OpenAI wire format: the role ("system", "user", "assistant") and its text.
 */
data class Message(val role: String, val content: String)
