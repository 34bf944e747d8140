package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model

/**
 * A stored theme with its parsed info.json; paths start with "/android_asset/".
 */
data class KeyboardTheme(
    val id: String,
    val themePath: String,
    val previewPath: String,
    val backgroundPath: String,
    val name: String,
    val config: KeyboardThemeConfig,
)
