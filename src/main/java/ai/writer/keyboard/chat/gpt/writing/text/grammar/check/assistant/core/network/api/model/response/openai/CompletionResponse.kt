/*
 * Common metadata of completion responses; because the interface is sealed, a when over its
 * implementations can be exhaustive.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai

import androidx.annotation.Keep

@Keep
sealed interface CompletionResponse {
    val id: String?
    val typeObject: String?
    val created: Int
    val model: String?
    val usage: Usage
}
