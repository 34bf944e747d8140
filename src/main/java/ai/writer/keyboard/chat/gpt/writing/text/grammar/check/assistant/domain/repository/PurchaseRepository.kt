package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository

import com.android.billingclient.api.PurchaseHistoryRecord
import kotlinx.coroutines.flow.Flow

/**
 * getHistory is a stream; fetchPurchases returns a single list.
 */
internal interface PurchaseRepository {
    fun getHistory(): Flow<List<PurchaseHistoryRecord>>
    suspend fun syncPurchases()
    suspend fun fetchPurchases(): List<PurchaseHistoryRecord>
}
