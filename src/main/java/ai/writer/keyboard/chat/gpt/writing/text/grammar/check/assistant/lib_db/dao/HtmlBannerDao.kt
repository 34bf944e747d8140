/*
 * Declares the Room access contract for the html_banners table: bulk inserts that replace rows on
 * conflict, a full delete, and reads split by the onboarding flag, two of which are observable
 * Flows.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface HtmlBannerDao {

    /**
     * A row whose key already exists is overwritten instead of failing the whole list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    suspend fun insertAll(dtos: List<HtmlBannerDto>)

    @Query("DELETE FROM html_banners")
    @Transaction
    suspend fun deleteAll()

    @Query("SELECT * FROM html_banners WHERE onboarding == 1")
    @Transaction
    fun getOnboarding(): Flow<List<HtmlBannerDto>>

    /**
     * Returns null when no non-onboarding row is selected; with several matches, LIMIT 1 without
     * ORDER BY leaves the choice of row unspecified.
     */
    @Query("SELECT * FROM html_banners WHERE onboarding == 0 AND selected == 1 LIMIT 1")
    @Transaction
    suspend fun getSelected(): HtmlBannerDto?

    @Query("SELECT * FROM html_banners")
    @Transaction
    fun getAll(): Flow<List<HtmlBannerDto>>



}
