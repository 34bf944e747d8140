/*
 * Pairs a preset id with its display settings and request parameters, each defaulting to a fresh
 * empty instance.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai

import com.google.gson.annotations.SerializedName

data class Presets(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("ui")
    var ui: ParametersUi = ParametersUi(),

    @SerializedName("parameters")
    var parameters: Parameters = Parameters()
)
