package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.purchase

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseHistoryRecord
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.PurchaseHistoryRecordDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchaseDetailsDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasedetails.PurchaseDetailsMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.purchasehistory.PurchaseHistoryRecordMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PurchaseRepositoryImpl(
    val purchaseDetailsDbDataSource: PurchaseDetailsDbDataSource,
    val purchaseHistoryDataSource: PurchaseHistoryRecordDbDataSource,
    val purchaseHistoryMapper: PurchaseHistoryRecordMapper,
    val purchaseDetailsMapper: PurchaseDetailsMapper
) : PurchaseRepository {

    /**
     * Every emission re-maps the whole stored list, and an empty table yields an empty list rather
     * than no emission.
     */
    override suspend fun onDetails(): Flow<List<PurchaseDetails>> =
        purchaseDetailsDbDataSource.observeAll()
            .map { list ->
                // Converts each stored row into its domain model
                list.map {
                    // Arguments are positional, so their order must match the PurchaseDetails
                    // constructor; swapping two fields of the same type would still compile.
                    PurchaseDetails(
                        it.orderId,
                        it.productId,
                        it.purchaseToken,
                        it.purchaseState,
                        it.price,
                        it.currency,
                        it.title,
                        it.description
                    )
                }
            }

    /**
     * Returns whatever the data source's getAll returns, without mapping to domain models.
     */
    override suspend fun syncPurchases() = purchaseDetailsDbDataSource.getAll()

    override fun getHistory(): Flow<List<PurchaseHistoryRecord>> =
        purchaseHistoryDataSource.get()
            .map { records ->
                records.map {
                    // Positional like PurchaseDetails above; signature and originalJson are passed
                    // through unchanged.
                    PurchaseHistoryRecord(
                        it.productId,
                        it.purchaseToken,
                        it.purchaseTime,
                        it.signature,
                        it.originalJson
                    )
                }
            }
}
