/*
 * Request body for chat-style completions. It sends a list of messages along with the model, token
 * limit and temperature that every CompletionsBody carries.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.Message

import androidx.annotation.Keep

@Keep
data class ChatCompletionsBody(
  val messages: List<Message>,
  override val model: String,
  override val maxTokens: Int,
  override val temperature: Float
) : CompletionsBody
