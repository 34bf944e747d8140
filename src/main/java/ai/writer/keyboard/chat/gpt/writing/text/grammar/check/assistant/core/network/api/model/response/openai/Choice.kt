/*
 * One plain-text completion result; every field has a default, so Choice() is valid.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai

data class Choice(
    val text: String? = null, val index: Int = 0, val finishReason: String? = null
)
