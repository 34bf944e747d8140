package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseHistoryRecord
import kotlinx.coroutines.flow.Flow

/**
 * Stored purchases: getHistory and fetchPurchases are streams; syncPurchases tells whether an
 * active subscription is stored.
 */
interface PurchaseRepository {
    fun getHistory(): Flow<List<PurchaseHistoryRecord>>
    suspend fun syncPurchases(): Boolean
    suspend fun fetchPurchases(): Flow<List<PurchaseDetails>>
}
