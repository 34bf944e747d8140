/*
 * Display settings for a preset: a title, a sort order, and flags mapped from the "regenerate" and
 * "successAlert" keys, defaulting to empty, zero or false.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai

import com.google.gson.annotations.SerializedName

data class ParametersUi(
    @SerializedName("title")
    var title: String = "",

    @SerializedName("order")
    var order: Int = 0,

    @SerializedName("regenerate")
    var isRegenerate: Boolean = false,

    @SerializedName("successAlert")
    var isSuccessAlert: Boolean = false
)
