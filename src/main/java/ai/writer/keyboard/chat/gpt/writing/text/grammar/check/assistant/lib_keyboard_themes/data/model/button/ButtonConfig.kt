/*
 * Describes how one keyboard button is drawn, read by Gson from JSON keys that match each field's
 * name.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.button

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable string defaulting to null, so a key missing from the JSON leaves its
 * field null; colors stay strings in whatever form the JSON holds them.
 */
data class ButtonConfig(
    // Background resources
    @SerializedName("backgroundImageName")
    val backgroundImageName: String? = null,
    @SerializedName("backgroundImageNameHighlight")
    val backgroundImageNameHighlight: String? = null,
    @SerializedName("backgroundImageNameCaps")
    val backgroundImageNameCaps: String? = null,

    // Icon resources
    @SerializedName("iconName")
    val iconName: String? = null,
    @SerializedName("iconNameCaps")
    val iconNameCaps: String? = null,
    @SerializedName("iconNameHighlight")
    val iconNameHighlight: String? = null,

    // Text colors
    @SerializedName("textColor")
    val textColor: String? = null,
    @SerializedName("textColorHighlight")
    val textColorHighlight: String? = null,
    @SerializedName("popupTextColor")
    val popupTextColor: String? = null
    )
