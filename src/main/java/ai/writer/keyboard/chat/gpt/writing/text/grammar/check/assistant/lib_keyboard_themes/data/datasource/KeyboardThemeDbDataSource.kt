/*
 * Storage contract for theme rows, covering bulk writes, single lookups and a Flow of preview rows
 * for observers. Inserts, clears and the first-row fetch suspend, while the other lookups and
 * checks are plain calls. The default-theme and emptiness checks return nullable Booleans, so
 * callers must handle null as well as true and false.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemePreviewDto
import kotlinx.coroutines.flow.Flow

interface KeyboardThemeDbDataSource {
    suspend fun insertThemes(themes: List<KeyboardThemeDto>)
    suspend fun clearThemes()

    fun findTheme(id: String): KeyboardThemeDto?
    suspend fun getFirstTheme(): KeyboardThemeDto?
    fun hasDefaultTheme(): Boolean?
    fun isEmpty(): Boolean?
    fun observePreviews(): Flow<List<KeyboardThemePreviewDto>>
}
