/*
 * Saves and exposes purchase history records by passing calls to PurchaseHistoryDao. saveRecords
 * writes a batch in a suspend call, and get returns the DAO's flow so callers can observe the
 * stored records.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.PurchaseHistoryRecordDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseHistoryDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory.PurchaseHistoryDto
import kotlinx.coroutines.flow.Flow

class PurchaseHistoryRecordDbDataSourceImpl(
    private val purchaseHistoryDao: PurchaseHistoryDao,
) : PurchaseHistoryRecordDbDataSource {
    /**
     * The whole list goes to insertAll in one call; what happens to rows that already exist
     * depends on the DAO.
     */
    override suspend fun saveRecords(records: List<PurchaseHistoryDto>) {
        purchaseHistoryDao.insertAll(records)
    }

    /**
     * Returns the DAO flow as is.
     */
    override fun get(): Flow<List<PurchaseHistoryDto>> = purchaseHistoryDao.get()
}
