/*
 * Holds one theme row's data; withSelected copies it and changes only the selected flag.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model

data class KeyboardThemeUi(
    val id: String,
    val previewPath: String,
    val name: String,
    val selected: Boolean,
) {
    fun withSelected(selected: Boolean) = copy(selected = selected)
}
