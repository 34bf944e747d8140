/*
 * Declares the database operations for Latin keyboard layouts: a bulk insert, a row count and a
 * flow of the stored list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import kotlinx.coroutines.flow.Flow

interface KeyboardLatinLayoutDbDataSource {
    /**
     * Takes an ArrayList, so callers build a mutable list before inserting.
     */
    suspend fun insertLayouts(layouts: ArrayList<KeyboardLatinLayoutDto>)
    suspend fun countLayouts(): Int

    fun observeLayouts(): Flow<List<KeyboardLatinLayoutDto>>
}
