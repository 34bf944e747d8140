/*
 * Request body for plain-text completions. It sends a single prompt string with the shared model,
 * token limit and temperature.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request

import androidx.annotation.Keep

@Keep
data class TextCompletionsBody(
  val prompt: String,
  override val model: String,
  override val maxTokens: Int,
  override val temperature: Float
) : CompletionsBody
