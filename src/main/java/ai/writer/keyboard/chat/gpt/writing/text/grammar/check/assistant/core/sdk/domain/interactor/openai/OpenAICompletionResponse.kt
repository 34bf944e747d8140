/*
 * Holds a completion result: the generated text and its token counts, defaulting to an empty,
 * zero-token response.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai

data class OpenAICompletionResponse(
    val text: String = "",
    val promptTokens: Int = 0,
    val completionTokens: Int = 0,
)
