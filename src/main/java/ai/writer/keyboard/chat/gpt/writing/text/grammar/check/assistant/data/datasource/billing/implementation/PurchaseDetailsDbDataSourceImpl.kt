/*
 * Implements the stored-purchase data source on top of PurchaseDetailsDao. Only insert has logic
 * of its own: it looks the sku up first to choose between an insert and an update. observeAll
 * hands back the DAO's flow as it is, so callers receive whatever that flow emits.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.implementation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchaseDetailsDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.PurchaseDetailsDto

import kotlinx.coroutines.flow.Flow

/**
 * Each method makes DAO calls only, with no caching or mapping.
 */
class PurchaseDetailsDbDataSourceImpl(
    val dao: PurchaseDetailsDao,
) : PurchaseDetailsDbDataSource {
    /**
     * Returns the DAO snapshot query's result directly as the Boolean that the interface declares.
     */
    override suspend fun getAll() = dao.getAllPurchasesSnapshot()

    /**
     * A stored sku is updated in place, a new one inserted.
     */
    override suspend fun insert(purchase: PurchaseDetailsDto) {
        // If findPurchase returns null for the sku, the dto goes to insertAll wrapped in a
        // one-element ArrayList. Otherwise updatePurchase replaces the stored row.
        if (dao.findPurchase(purchase.sku) == null) dao.insertAll(arrayListOf(purchase)) else dao.updatePurchase(purchase)
    }

    override suspend fun clearAll() = dao.clearAllPurchases()

    override suspend fun delete(purchaseToken: String) {
        dao.clearPurchaseByToken(purchaseToken)
    }

    override suspend fun insertAll(purchases: ArrayList<PurchaseDetailsDto>) {
        dao.insertAll(purchases)
    }

    override fun observeAll(): Flow<List<PurchaseDetailsDto>> {
        return dao.get()
    }

    override suspend fun getAllIds(): List<String> {
        return dao.getAllPurchaseIds()
    }
}
