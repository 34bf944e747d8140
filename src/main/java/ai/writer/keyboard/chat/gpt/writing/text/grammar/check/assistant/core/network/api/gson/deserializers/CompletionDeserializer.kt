/*
 * Gson deserializer that turns completion JSON into either a chat completion response or a text
 * completion response. It first reads the header fields and the usage token counts, then looks at
 * the choices array. If any choice holds a message object, every choice is parsed as a chat
 * choice; otherwise every choice is parsed as a text choice.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.gson.deserializers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.Message
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.ChatChoice
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.ChatTextCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.Choice
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.CompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.TextCompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.Usage
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CompletionDeserializer : JsonDeserializer<CompletionResponse> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?,
  ): CompletionResponse {
    return when (json) {
      // A null element gives a TextCompletionResponse built with its default constructor, not an
      // exception.
      null -> TextCompletionResponse()
      else -> {
        val root = json.asJsonObject
        // id, object and model may be absent and then become null. created and the usage fields
        // have no such guard, so if one of them is missing, a NullPointerException is thrown.
        val id = root.get("id")?.asString
        val type = root.get("object")?.asString
        val created = root.get("created").asInt
        val model = root.get("model")?.asString
        val usage = root.get("usage").asJsonObject.let { jsonUsage ->
          Usage(
            promptTokens = jsonUsage.get("prompt_tokens").asInt,
            completionTokens = jsonUsage.get("completion_tokens").asInt,
            totalTokens = jsonUsage.get("total_tokens").asInt
          )
        }
        // The non-null declared type makes Kotlin assert on the platform value, so an absent
        // choices key throws here, before the array check.
        val choices: JsonElement = root.get("choices")
        if (choices !is JsonArray) throw IllegalStateException("Not a JSON Array: $choices")
        val choicesList = choices.asList()
        // Chat completions carry a "message" object in their choices
        val isChat = choicesList.any { it.asJsonObject.has("message") }
        // The branch is chosen once for the whole response, not per choice. For choices [{text},
        // {message}], both entries go to the chat branch, where the text-only entry throws because
        // it has no message object.
        if (isChat) ChatTextCompletionResponse(
          id = id,
          typeObject = type,
          created = created,
          model = model,
          usage = usage,
          chatChoices = choicesList.map {
            val choiceObj = it.asJsonObject
            // role and content must both be JSON strings; a JSON null in either makes asString
            // throw.
            val message = choiceObj.get("message").asJsonObject.let { jsonMessage ->
              Message(
                role = jsonMessage.get("role").asString,
                content = jsonMessage.get("content").asString
              )
            }
            // finish_reason and index are required in both branches. The toList after map only
            // copies a list that is already built.
            ChatChoice(
              message = message,
              finishReason = choiceObj.get("finish_reason").asString,
              index = choiceObj.get("index").asInt
            )
          }.toList()
        ) else TextCompletionResponse(
          id = id,
          typeObject = type,
          created = created,
          model = model,
          usage = usage,
          choices = choicesList.map {
            val choiceObj = it.asJsonObject
            Choice(
              text = choiceObj.get("text").asString,
              finishReason = choiceObj.get("finish_reason").asString,
              index = choiceObj.get("index").asInt
            )
          }.toList()
        )
      }
    }
  }

  companion object
}
