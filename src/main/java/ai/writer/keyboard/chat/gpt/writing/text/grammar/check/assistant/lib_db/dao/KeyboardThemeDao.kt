/*
 * Declares the Room queries for the keyboard_theme table: whole-row reads by id or of the first
 * row, a lighter preview list streamed as a Flow, existence and count checks, and a bulk insert
 * paired with a delete-all.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemeDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemePreviewDto
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface KeyboardThemeDao {

    @Query("SELECT count(*) FROM keyboard_theme")
    @Transaction
    fun getCount(): Int

    @Query("SELECT * FROM keyboard_theme")
    fun getAllPreviews(): Flow<List<KeyboardThemePreviewDto>>

    @Query("SELECT EXISTS (SELECT * FROM keyboard_theme WHERE id = :id)")
    fun existsById(id: String): Boolean

    @Query("SELECT * FROM keyboard_theme LIMIT 1")
    suspend fun getFirst(): KeyboardThemeDto?

    @Query("SELECT * FROM keyboard_theme WHERE id = :id")
    fun getById(id: String): KeyboardThemeDto?

    @Query("DELETE FROM keyboard_theme")
    @Transaction
    suspend fun deleteAll()

    /**
     * A theme that breaks a uniqueness constraint on a stored row replaces that row instead of
     * failing the whole batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(themes: List<KeyboardThemeDto>)
}
