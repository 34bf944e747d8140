/*
 * Converts a network completion response into the domain OpenAICompletionResponse. It takes the
 * text of the first choice from either the chat shape or the plain-text shape, and copies the
 * prompt and completion token counts from usage.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.mapper

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.ChatTextCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.CompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.EmptyCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.TextCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAICompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper

class CompletionDataMapper : DataMapper<CompletionResponse, OpenAICompletionResponse> {
  /**
   * Only the choice at index 0 is used, and any later choices are dropped. In a chat reply, a null
   * message or null content at index 0 also becomes an empty string, so callers never receive null
   * text.
   */
  override fun map(value: CompletionResponse): OpenAICompletionResponse {
    val remote = value
    // Usage is read once, before branching, and shared by the two populated branches. The empty
    // branch ignores it and reports zero for both counts.
    val usage = remote.usage
    // CompletionResponse is sealed, so any new subtype needs its own branch here. An empty
    // choices list gives empty text, not an exception.
    return when (remote) {
      is ChatTextCompletionResponse -> OpenAICompletionResponse(
        text = remote.chatChoices.getOrNull(0)?.message?.content.orEmpty(),
        promptTokens = usage.promptTokens,
        completionTokens = usage.completionTokens,
      )

      is TextCompletionResponse -> OpenAICompletionResponse(
        text = remote.choices.getOrNull(0)?.text.orEmpty(),
        promptTokens = usage.promptTokens,
        completionTokens = usage.completionTokens,
      )

      is EmptyCompletionResponse -> OpenAICompletionResponse(
        text = "", completionTokens = 0, promptTokens = 0
      )
    }
  }
}
