package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.button.ButtonConfig

/**
 * A theme's info.json (read with Gson): colours as "#RRGGBB[AA]" strings and the button images.
 * keyboardButtons holds one list of button configs per key row.
 */
data class KeyboardThemeConfig(
    val tintColor: String? = null,
    val accentColor: String? = null,
    val keyboardButtonBackgroundColor: String? = null,
    val extraKeyboardButtonBackgroundColor: String? = null,
    val firstGroupBackgroundColor: String? = null,
    val firstGroupTintColor: String? = null,
    val secondGroupBackgroundColor: String? = null,
    val secondGroupTintColor: String? = null,
    val secondGroupAccentColor: String? = null,
    val thirdGroupBackgroundColor: String? = null,
    val thirdGroupTintColor: String? = null,
    val thirdGroupAccentColor: String? = null,
    val unlockBackgroundColor: String? = null,
    val unlockTextColor: String? = null,
    val shiftButton: ButtonConfig? = null,
    val spaceButton: ButtonConfig? = null,
    val returnButton: ButtonConfig? = null,
    val backspaceButton: ButtonConfig? = null,
    val nextKeyboardButton: ButtonConfig? = null,
    val extraSymbolsSetButtons: ButtonConfig? = null,
    val keyboardButtons: List<List<ButtonConfig>>? = null,
    val keyRoundCornerValue: Float? = null,
    val keyBgTransparency: Int? = null,
)
