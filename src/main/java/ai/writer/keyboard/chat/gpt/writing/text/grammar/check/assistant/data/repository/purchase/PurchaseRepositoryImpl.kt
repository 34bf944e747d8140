/*
 * Exposes locally stored purchases and purchase history as domain-model streams. fetchPurchases
 * and getHistory each take a Flow from a database data source and rebuild every emitted list
 * element by element. Subscribers therefore get a new domain list each time the source emits.
 * syncPurchases hands back the purchase source's getAll result unchanged.
 */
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

/**
 * All collaborators arrive through the constructor. No state is kept beyond these references, so
 * every call reads straight from the data sources.
 */
class PurchaseRepositoryImpl(
    val purchaseDetailsDbDataSource: PurchaseDetailsDbDataSource,
    val purchaseHistoryDataSource: PurchaseHistoryRecordDbDataSource,
    val purchaseHistoryMapper: PurchaseHistoryRecordMapper,
    val purchaseDetailsMapper: PurchaseDetailsMapper
) : PurchaseRepository {

    /**
     * Each list from observeAll becomes a new list of PurchaseDetails. An empty table still emits
     * an empty list rather than nothing.
     */
    override suspend fun fetchPurchases(): Flow<List<PurchaseDetails>> =
        purchaseDetailsDbDataSource.observeAll()
            .map { list ->
                // Converts each stored row into its domain model
                list.map {
                    // Arguments are positional, so their order must follow the PurchaseDetails
                    // constructor. Swapping two of the same type would still compile but would
                    // silently exchange their values.
                    PurchaseDetails(
                        it.sku,
                        it.revenue,
                        it.currency,
                        it.originalJson,
                        it.skuType,
                        it.price,
                        it.purchaseToken,
                        it.orderId
                    )
                }
            }

    /**
     * True when the data source holds an active subscription.
     */
    override suspend fun syncPurchases() = purchaseDetailsDbDataSource.getAll()

    /**
     * Unlike fetchPurchases this is not suspend, so it can be called outside a coroutine. The
     * mapping runs only when the returned Flow is collected, once per emission.
     */
    override fun getHistory(): Flow<List<PurchaseHistoryRecord>> =
        purchaseHistoryDataSource.get()
            .map { records ->
                records.map {
                    // Positional like PurchaseDetails above; originalJson and developerPayload are
                    // passed through unchanged.
                    PurchaseHistoryRecord(
                        it.id,
                        it.productId,
                        it.purchaseToken,
                        it.originalJson,
                        it.developerPayload
                    )
                }
            }
}
