/*
 * Declares storage for purchase history records: get streams the stored list as a Flow, and
 * saveRecords writes a list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory.PurchaseHistoryDto
import kotlinx.coroutines.flow.Flow

interface PurchaseHistoryRecordDbDataSource {

    fun get(): Flow<List<PurchaseHistoryDto>>

    suspend fun saveRecords(records: List<PurchaseHistoryDto>)
}
