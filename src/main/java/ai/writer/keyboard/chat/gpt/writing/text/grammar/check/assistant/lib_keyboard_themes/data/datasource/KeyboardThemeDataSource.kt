/*
 * Contract for a source that returns the full set of available keyboard themes as a list of
 * database transfer objects.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto

interface KeyboardThemeDataSource {
    fun loadThemes(): List<KeyboardThemeDto>
}
