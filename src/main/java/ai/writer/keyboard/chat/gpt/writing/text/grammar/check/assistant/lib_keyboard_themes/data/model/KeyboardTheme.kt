package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model

/**
 * A keyboard theme from assets/keyboards/themes/<id>: paths are "/android_asset/..." paths.
 */
data class KeyboardTheme(
    val id: String,
    val themePath: String,
    val previewPath: String,
    val backgroundPath: String,
    val name: String,
    val config: KeyboardThemeConfig,
)
