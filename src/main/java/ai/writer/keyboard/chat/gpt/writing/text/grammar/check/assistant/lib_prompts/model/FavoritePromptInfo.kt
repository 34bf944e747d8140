/*
 * Gson-mapped favorite entry that pairs a prompt id with a millisecond timestamp.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model

import com.google.gson.annotations.SerializedName

data class FavoritePromptInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("timeAddInMillis") val timeAddInMillis: Long,
)
