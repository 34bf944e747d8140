package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing

import kotlinx.coroutines.flow.Flow

/**
 * Deletion is keyed by purchase token, while insert takes a purchase id.
 */
interface PurchaseDetailsDbDataSource {
    suspend fun clearAll()

    suspend fun delete(purchaseToken: String)

    suspend fun getAll(): List<PurchaseResponse>

    suspend fun getAllIds(): List<String>

    suspend fun insert(purchaseId: String)

    suspend fun insertAll(purchases: ArrayList<PurchaseEntity>)

    fun observeAll(): Flow<List<PurchaseEntity>>
}
