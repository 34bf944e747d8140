package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.purchasehistory.PurchaseHistoryDto
import com.android.billingclient.api.PurchaseHistoryRecord

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

internal suspend fun BillingRepositoryImpl.processPurchaseHistoryResult(purchaseHistory: ArrayList<PurchaseHistoryRecord>?) {
    // A null history still reaches saveRecords as an empty list. Otherwise it holds the mapped
    // records. Only the mapping runs on io().
    flowOf(purchaseHistory)
        .filterNotNull()
        .map { records -> records.map(PurchaseHistoryRecord::toDomainPurchaseInfoModel) }
        .flowOn(dispatcherProvider.io())
        .toList()
        .flatten()
        .also { purchaseHistoryRecordDbDataSource.saveRecords(it) }
}

/** A store history record as a stored row; the purchase time is its id. */
internal fun PurchaseHistoryRecord.toDomainPurchaseInfoModel() =
    PurchaseHistoryDto(purchaseTime, products.first(), purchaseToken, originalJson, developerPayload)
