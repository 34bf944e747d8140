package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.implementation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchaseDetailsDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchaseEntity
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao

import kotlinx.coroutines.flow.Flow

/**
 * Each method makes a single DAO call, with no caching or mapping.
 */
class PurchaseDetailsDbDataSourceImpl(
    val dao: PurchaseDetailsDao,
) : PurchaseDetailsDbDataSource {
    override suspend fun getAll() = dao.getAllPurchasesSnapshot()

    override suspend fun insert(purchaseId: String) {
        dao.clearPurchase(purchaseId)
    }

    override suspend fun clearAll() = dao.clearAllPurchases()

    override suspend fun delete(purchaseToken: String) {
        dao.clearPurchaseByToken(purchaseToken)
    }

    /**
     * The list goes straight to the DAO, which decides how duplicates are handled.
     */
    override suspend fun insertAll(purchases: ArrayList<PurchaseEntity>) {
        dao.insertAll(purchases)
    }

    override fun observeAll(): Flow<List<PurchaseEntity>> {
        return dao.get()
    }

    override suspend fun getAllIds(): List<String> {
        return dao.getAllPurchaseIds()
    }
}
