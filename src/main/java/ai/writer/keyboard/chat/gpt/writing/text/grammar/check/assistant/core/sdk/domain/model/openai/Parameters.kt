/*
 * Carries one preset's request settings (path, model, system and user prompts, token limit,
 * temperature and timeout) mapped from snake_case JSON keys; every field has a default, and only
 * promptSystem may be null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai

import com.google.gson.annotations.SerializedName

data class Parameters(
    @SerializedName("path")
    var path: String = "",

    @SerializedName("model")
    var model: String = "",

    @SerializedName("prompt_system")
    var promptSystem: String? = null,

    @SerializedName("prompt")
    var prompt: String = "",

    @SerializedName("max_tokens")
    var maxTokens: Int = 0,

    @SerializedName("temperature")
    var temperature: Float = 0.0f,

    @SerializedName("timeout")
    var timeout: Int = 0
) {
    /**
     * Returns a changed copy and leaves these parameters untouched.
     */
    fun copyWithMaxTokens(newMaxTokens: Int): Parameters {
        return copy(maxTokens = newMaxTokens)
    }
}
