/*
 * Builds the JSON body for a completion request by hand through Gson's JsonSerializer. Every body
 * gets model, max_tokens and temperature. A TextCompletionsBody then adds a prompt string, while a
 * ChatCompletionsBody adds a messages array of role and content objects.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.gson.serializers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.Message
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request.ChatCompletionsBody
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request.CompletionsBody
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request.TextCompletionsBody
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlin.NoWhenBranchMatchedException

class CompletionSerializer : JsonSerializer<CompletionsBody> {
    override fun serialize(
        value: CompletionsBody?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // A null body serializes to JSON null rather than to an empty object.
        value ?: return JsonNull.INSTANCE

        return JsonObject().apply {
            addProperty("model", value.model)
            add("max_tokens", JsonPrimitive(value.maxTokens))
            add("temperature", JsonPrimitive(value.temperature))
            // Only the two known subtypes are handled, and any other CompletionsBody throws
            // NoWhenBranchMatchedException out of serialize.
            when (value) {
                is TextCompletionsBody -> {
                    addProperty("prompt", value.prompt)
                }
                is ChatCompletionsBody -> {
                    val messages = JsonArray()
                    // Message order is kept, so a system message followed by a user message
                    // becomes [{"role":…,"content":…},{"role":…,"content":…}] in that same order.
                    for (message: Message in value.messages) {
                        val messageObject = JsonObject()
                        messageObject.addProperty("role", message.role)
                        messageObject.addProperty("content", message.content)
                        messages.add(messageObject)
                    }
                    add("messages", messages)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
