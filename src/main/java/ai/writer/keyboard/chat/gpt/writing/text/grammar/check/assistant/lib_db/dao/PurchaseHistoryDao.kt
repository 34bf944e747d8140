/*
 * Stores purchase history in batches and streams the whole purchaseHistory table as a Flow that
 * emits again whenever Room reports the table changed.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory.PurchaseHistoryDto
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseHistoryDao {
    @Insert
    @Transaction
    suspend fun insertAll(purchases: List<PurchaseHistoryDto>)

    @Query("SELECT * FROM purchaseHistory")
    @Transaction
    fun get(): Flow<List<PurchaseHistoryDto>>
}
