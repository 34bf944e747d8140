package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.mapper

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.ChatTextCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.CompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.EmptyCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.TextCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAICompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper

class CompletionDataMapper : DataMapper {
  override fun map(item: Any): Any {
    // Throws ClassCastException if item is not a CompletionResponse.
    val remote = item as CompletionResponse
    val usage = remote.usage
    // This when has no else branch, so any new CompletionResponse subtype needs its own branch
    // here. An empty choices list gives empty text, not an exception.
    return when (remote) {
      is ChatTextCompletionResponse -> OpenAICompletionResponse(
        text = remote.chatChoices.getOrNull(0)?.message?.content.orEmpty(),
        totalTokens = usage.promptTokens,
        totalCurrentLineTokens = usage.completionTokens,
      )

      is TextCompletionResponse -> OpenAICompletionResponse(
        text = remote.choices.getOrNull(0)?.text.orEmpty(),
        totalTokens = usage.promptTokens,
        totalCurrentLineTokens = usage.completionTokens,
      )

      is EmptyCompletionResponse -> OpenAICompletionResponse(
        text = "", totalCurrentLineTokens = 0, totalTokens = 0
      )
    }
  }
}
