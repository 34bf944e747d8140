/*
 * Sealed contract for both completion request bodies: model, token cap and temperature.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request

import androidx.annotation.Keep

@Keep
sealed interface CompletionsBody {
  val maxTokens: Int
  val model: String
  val temperature: Float
}
