/*
 * Adapter from the theme storage contract onto KeyboardThemeDao. Each method forwards to exactly
 * one DAO call and keeps no state or cache of its own, so its threading and null behaviour are
 * whatever the DAO provides.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardThemeDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemePreviewDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.datasource.KeyboardThemeDbDataSource
import kotlinx.coroutines.flow.Flow

class KeyboardThemeDbDataSourceImpl(
    private val keyboardThemeDao: KeyboardThemeDao,
) : KeyboardThemeDbDataSource {

    override suspend fun insertThemes(themes: List<KeyboardThemeDto>) {
        keyboardThemeDao.insert(themes)
    }

    override suspend fun clearThemes() {
        keyboardThemeDao.deleteAll()
    }

    override fun findTheme(id: String): KeyboardThemeDto? {
        return keyboardThemeDao.getById(id)
    }

    override fun observePreviews(): Flow<List<KeyboardThemePreviewDto>> {
        return keyboardThemeDao.getAllPreviews()
    }

    override suspend fun getFirstTheme(): KeyboardThemeDto? {
        return keyboardThemeDao.getFirst()
    }

    override fun hasDefaultTheme(): Boolean? {
        // The default theme is identified only by the fixed id Keyboard0night, and the DAO's
        // answer, null included, is returned unchanged.
        return keyboardThemeDao.existsById("Keyboard0night")
    }

    override fun isEmpty(): Boolean? {
        // The equality check always produces true or false, so this never returns null despite the
        // nullable return type.
        return keyboardThemeDao.getCount() == 0
    }
}
