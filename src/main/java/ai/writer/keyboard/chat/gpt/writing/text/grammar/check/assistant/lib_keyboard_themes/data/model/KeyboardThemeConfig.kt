package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.button.ButtonConfig
import com.google.gson.annotations.SerializedName

/**
 * The content of a theme's info.json. Colours are "#RRGGBB" or "#AARRGGBB" strings; absent keys
 * stay null.
 */
data class KeyboardThemeConfig(
    @SerializedName("tintColor")
    val tintColor: String? = null,
    @SerializedName("accentColor")
    val accentColor: String? = null,
    @SerializedName("keyboardButtonBackgroundColor")
    val keyboardButtonBackgroundColor: String? = null,
    @SerializedName("extraKeyboardButtonBackgroundColor")
    val extraKeyboardButtonBackgroundColor: String? = null,
    @SerializedName("firstGroupBackgroundColor")
    val firstGroupBackgroundColor: String? = null,
    @SerializedName("firstGroupTintColor")
    val firstGroupTintColor: String? = null,
    @SerializedName("secondGroupBackgroundColor")
    val secondGroupBackgroundColor: String? = null,
    @SerializedName("secondGroupTintColor")
    val secondGroupTintColor: String? = null,
    @SerializedName("secondGroupAccentColor")
    val secondGroupAccentColor: String? = null,
    @SerializedName("thirdGroupBackgroundColor")
    val thirdGroupBackgroundColor: String? = null,
    @SerializedName("thirdGroupTintColor")
    val thirdGroupTintColor: String? = null,
    @SerializedName("thirdGroupAccentColor")
    val thirdGroupAccentColor: String? = null,
    @SerializedName("unlockBackgroundColor")
    val unlockBackgroundColor: String? = null,
    @SerializedName("unlockTextColor")
    val unlockTextColor: String? = null,
    @SerializedName("keyRoundCornerValue")
    val keyRoundCornerValue: Float? = null,
    @SerializedName("keyBgTransparency")
    val keyBgTransparency: Int? = null,

    // Buttons
    @SerializedName("shiftButton")
    val shiftButton: ButtonConfig? = null,
    @SerializedName("spaceButton")
    val spaceButton: ButtonConfig? = null,
    @SerializedName("returnButton")
    val returnButton: ButtonConfig? = null,
    @SerializedName("backspaceButton")
    val backspaceButton: ButtonConfig? = null,
    @SerializedName("nextKeyboardButton")
    val nextKeyboardButton: ButtonConfig? = null,
    @SerializedName("extraSymbolsSetButtons")
    val extraSymbolsSetButtons: ButtonConfig? = null,
    // One list per key row
    @SerializedName("keyboardButtons")
    val keyboardButtons: List<List<ButtonConfig>>? = null,
)
