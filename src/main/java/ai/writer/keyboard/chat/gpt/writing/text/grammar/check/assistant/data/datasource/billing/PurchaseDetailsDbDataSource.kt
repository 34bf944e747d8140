package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.PurchaseDetailsDto
import kotlinx.coroutines.flow.Flow

/**
 * Stored purchases keyed by sku. Clearing keeps the row and drops its token, so getAll (is an
 * active subscription stored) turns false.
 */
interface PurchaseDetailsDbDataSource {
    suspend fun clearAll()

    suspend fun delete(purchaseToken: String)

    suspend fun getAll(): Boolean

    suspend fun getAllIds(): List<String>

    suspend fun insert(purchase: PurchaseDetailsDto)

    suspend fun insertAll(purchases: ArrayList<PurchaseDetailsDto>)

    fun observeAll(): Flow<List<PurchaseDetailsDto>>
}
