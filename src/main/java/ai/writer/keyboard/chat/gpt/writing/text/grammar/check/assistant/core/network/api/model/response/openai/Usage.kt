/*
 * Token counts for one response, each defaulting to zero.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai

data class Usage(
    val promptTokens: Int = 0,
    val completionTokens: Int = 0,
    val totalTokens: Int = 0
)
