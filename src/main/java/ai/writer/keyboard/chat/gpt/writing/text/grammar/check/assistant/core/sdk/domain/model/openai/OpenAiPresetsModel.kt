/*
 * Wraps the preset list read from the JSON "presets" key, empty by default.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai

import com.google.gson.annotations.SerializedName

data class OpenAiPresetsModel(
    @SerializedName("presets")
    var presets: List<Presets> = emptyList()
)
