/*
 * Fixed response with empty strings, zero created and a zero-count Usage; unlike the other
 * implementations it has no choice list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai

class EmptyCompletionResponse : CompletionResponse {
    override val id: String? = ""
    override val typeObject: String? = ""
    override val created: Int = 0
    override val model: String? = ""
    override val usage: Usage = Usage()
}
