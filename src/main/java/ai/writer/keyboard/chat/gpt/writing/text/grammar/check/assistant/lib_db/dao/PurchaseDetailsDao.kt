/*
 * Keeps stored purchase records. Rows are inserted in bulk and looked up by sku or by purchase
 * token. They are cleared by nulling orderId and purchaseToken rather than deleted. A row counts
 * as active only while both fields are set, so clearing moves it out of getAllPurchases and
 * getAllPurchasesSnapshot, while getAllPurchaseIds and the get() flow still see it. The clear
 * methods are @Transaction, so each lookup and its updates commit together.
 */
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
     * Uses Room's default ABORT conflict strategy, so a row that clashes with a stored key fails
     * the insert.
     */
    @Insert
    suspend fun insertAll(users: ArrayList<PurchaseDetailsDto>)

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
        // getAllPurchases uses its default sku filter here, so only active rows whose sku contains
        // SUBSCRIPTION_SKU are cleared; other rows keep their order data.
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

    /**
     * If several rows share the sku, only the first row the query returns is used; no match gives
     * null.
     */
    @Query("SELECT * FROM purchaseDetails WHERE sku = :sku")
    fun findPurchase(sku: String): PurchaseDetailsDto?

    @Transaction
    suspend fun clearPurchaseByToken(token: String) {
        val purchase = findPurchaseByKey(token)
        if (purchase != null) {
            purchase.orderId = null
            purchase.purchaseToken = null
            updatePurchase(purchase)
        }
    }

    @Update
    suspend fun updatePurchase(purchase: PurchaseDetailsDto)

    @Query("SELECT * FROM purchaseDetails WHERE purchaseToken = :purchaseToken")
    fun findPurchaseByKey(purchaseToken: String): PurchaseDetailsDto?

    /**
     * Active subscriptions: the sku contains [sku] and both orderId and purchaseToken are set.
     */
    @Query("SELECT * FROM purchaseDetails WHERE sku LIKE '%' || :sku || '%'  AND orderId IS NOT NULL AND purchaseToken IS NOT NULL")
    suspend fun getAllPurchases(sku: String = SUBSCRIPTION_SKU): List<PurchaseDetailsDto>

    /**
     * True when at least one active subscription (as in [getAllPurchases]) is stored.
     */
    @Query("SELECT EXISTS (SELECT * FROM purchaseDetails WHERE sku LIKE '%' || :sku || '%'  AND orderId IS NOT NULL AND purchaseToken IS NOT NULL)")
    suspend fun getAllPurchasesSnapshot(sku: String = SUBSCRIPTION_SKU): Boolean

    @Query("SELECT * FROM purchaseDetails")
    fun get(): Flow<List<PurchaseDetailsDto>>

    /**
     * Returns the sku of every row, cleared ones included, with one entry per row.
     */
    @Query("SELECT sku FROM purchaseDetails")
    suspend fun getAllPurchaseIds(): List<String>

    companion object {
        // Matched as a substring, so for example a sku of ai.keyboard.android.sub.monthly counts
        // as a subscription.
        const val SUBSCRIPTION_SKU = "ai.keyboard.android.sub"
    }
}
