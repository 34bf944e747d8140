/*
 * Declares the Room access methods for keyboard_latin_layout: a bulk insert that replaces
 * conflicting rows, a row count, and an observable list of all layouts.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardLatinLayoutDto
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface KeyboardLatinLayoutDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLayouts(layouts: ArrayList<KeyboardLatinLayoutDto>)

    @Query("SELECT count(*) FROM keyboard_latin_layout")
    suspend fun countLayouts(): Int

    /**
     * Declared nullable, though the query yields an empty list when the table has no rows.
     */
    @Query("SELECT * FROM keyboard_latin_layout")
    fun getAll(): Flow<List<KeyboardLatinLayoutDto>?>

}
