package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.gson.deserializers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.Message
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.ChatChoice
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.ChatTextCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.Choice
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.CompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.TextCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.Usage
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

class CompletionDeserializer : JsonDeserializer<CompletionResponse> {
  /**
   * A null element yields a default TextCompletionResponse rather than an error.
   */
  override fun a(json: JsonElement?): CompletionResponse {
    return when (json) {
      null -> TextCompletionResponse()
      else -> {
        val root = json.asJsonObject
        // id, object and model go through safe calls and may end up null. created, usage and its
        // three token counts are read without them.
        val id = root.n("id")?.asString
        val type = root.n("object")?.asString
        val created = root.n("created").asInt
        val model = root.n("model")?.asString
        val usage = root.n("usage").asJsonObject.let { jsonUsage ->
          Usage(
            prompt = jsonUsage.n("prompt_tokens").asInt,
            completion = jsonUsage.n("completion_tokens").asInt,
            total = jsonUsage.n("total_tokens").asInt
          )
        }
        val choices: JsonElement = root.n("choices")
        // Anything other than an array under choices is rejected with IllegalStateException.
        if (choices !is JsonArray) throw IllegalStateException("Not a JSON Array: $choices")
        val choicesList = choices.d
        // Chat completions carry a "message" object in their choices
        val isChat = choicesList.any { it.asJsonObject.d.containsKey("message") }
        // A single choice with a message switches the whole list to chat parsing. Every choice
        // then needs message, role, content, finish_reason and index.
        if (isChat) ChatTextCompletionResponse(
          id = id,
          type = type,
          created = created,
          model = model,
          usage = usage,
          choices = choicesList.map {
            val choiceObj = it.asJsonObject
            val message = choiceObj.n("message").asJsonObject.let { jsonMessage ->
              Message(
                role = jsonMessage.n("role").asString,
                content = jsonMessage.n("content").asString
              )
            }
            ChatChoice(
              message = message,
              finishReason = choiceObj.n("finish_reason").asString,
              index = choiceObj.n("index").asInt
            )
          }.toList()
        ) else TextCompletionResponse(
          id = id,
          type = type,
          created = created,
          model = model,
          usage = usage,
          choices = choicesList.map {
            // Text choices need text, finish_reason and index.
            val choiceObj = it.asJsonObject
            Choice(
              text = choiceObj.n("text").asString,
              finishReason = choiceObj.n("finish_reason").asString,
              index = choiceObj.n("index").asInt
            )
          }.toList()
        )
      }
    }
  }

  companion object
}
