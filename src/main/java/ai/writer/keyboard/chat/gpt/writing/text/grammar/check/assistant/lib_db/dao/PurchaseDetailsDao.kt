package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.PurchaseDetailsDto
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface PurchaseDetailsDao {

    /**
     * With the default conflict strategy, a duplicate primary key makes the insert fail.
     */
    @Insert
    suspend fun insertAll(users: ArrayList<PurchaseDetailsDto>)

    /**
     * The row is kept, with orderId and purchaseToken cleared; an unknown sku changes nothing.
     * Lookup and update run as one transaction.
     */
    @Transaction
    suspend fun clearPurchase(sku: String) {
        val purchase = findPurchase(sku)
        if (purchase != null) {
            purchase.orderId = null
            purchase.purchaseToken = null
            updatePurchase(purchase)
        }
    }

    @Transaction
    suspend fun clearAllPurchases() {
        val purchases = getAllPurchases()
        if (purchases.isEmpty()) {
            return
        }

        purchases.forEach { purchase ->
            purchase.orderId = null
            purchase.purchaseToken = null
            updatePurchase(purchase)
        }
    }

    @Query("SELECT * FROM purchase WHERE purchase.sku = :sku")
    fun findPurchase(sku: String): PurchaseDetailsDto?

    @Transaction
    suspend fun clearPurchaseByToken(token: String) {
        // The key matches either sku or purchaseToken, so passing a sku also clears that purchase.
        val purchase = findPurchaseByKey(token)
        if (purchase != null) {
            purchase.orderId = null
            purchase.purchaseToken = null
            updatePurchase(purchase)
        }
    }

    @Update
    suspend fun updatePurchase(purchase: PurchaseDetailsDto)

    /**
     * If several rows match, only the first one read is returned.
     */
    @Query("SELECT * FROM purchase WHERE purchase.sku = :key OR purchase.purchaseToken = :key")
    fun findPurchaseByKey(key: String): PurchaseDetailsDto?

    @Query("SELECT * FROM purchase")
    suspend fun getAllPurchases(): List<PurchaseDetailsDto>

    @Query("SELECT * FROM purchase")
    suspend fun getAllPurchasesSnapshot(): List<PurchaseDetailsDto>

    @Query("SELECT * FROM purchase")
    fun get(): Flow<List<PurchaseDetailsDto>>

    @Query("SELECT purchase.sku FROM purchase")
    suspend fun getAllPurchaseIds(): List<String>
}
