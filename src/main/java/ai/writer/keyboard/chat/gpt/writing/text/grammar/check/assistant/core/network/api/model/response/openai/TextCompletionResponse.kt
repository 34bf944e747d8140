/*
 * Plain-text completion response whose results are Choice items; every parameter has a default, so
 * TextCompletionResponse() gives empty strings, zeros and no choices.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai

data class TextCompletionResponse(
    override val id: String? = "",
    override val typeObject: String? = "",
    override val created: Int = 0,
    override val model: String? = "",
    override val usage: Usage = Usage(),
    val choices: List<Choice> = emptyList()
) : CompletionResponse
