/*
 * One theme preview entry read by Gson, whose id, previewPath and name JSON keys map onto
 * same-named, non-null fields.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model

import com.google.gson.annotations.SerializedName

data class KeyboardThemePreview(
    @SerializedName("id")
    val id: String,
    @SerializedName("previewPath")
    val previewPath: String,
    @SerializedName("name")
    val name: String
)
