/*
 * Chat variant of CompletionResponse holding ChatChoice results; unlike TextCompletionResponse, no
 * constructor parameter has a default.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai

class ChatTextCompletionResponse(
    override val id: String?, override val typeObject: String?,
    override val created: Int,
    override val model: String?,
    override val usage: Usage,
    val chatChoices: List<ChatChoice>
) : CompletionResponse
