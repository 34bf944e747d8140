/*
 * Implements the layout data source by passing each call to the DAO, and shapes the observed
 * stream so that every emission is a non-null list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.data.datasource.KeyboardLatinLayoutDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.KeyboardLatinLayoutDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class KeyboardLatinLayoutDbDataSourceImpl(private val dao: KeyboardLatinLayoutDao): KeyboardLatinLayoutDbDataSource {
    override suspend fun insertLayouts(layouts: ArrayList<KeyboardLatinLayoutDto>) {
        // Whatever the DAO does with duplicate layout ids applies here unchanged.
        dao.insertLayouts(layouts)
    }

    /**
     * loadLatinLayouts uses this count to decide whether to seed the default layouts.
     */
    override suspend fun countLayouts(): Int = dao.countLayouts()
    /**
     * orEmpty turns any null emission into an empty list, so downstream mapping can iterate
     * without null checks.
     */
    override fun observeLayouts(): Flow<List<KeyboardLatinLayoutDto>> = dao.getAll().map { it.orEmpty() }
}
