/*
 * Outcome of a purchase history query: Success holds a nullable record list, and Failure holds the
 * response code.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing

import com.android.billingclient.api.PurchaseHistoryRecord

sealed interface QueryPurchaseHistoryResult {
    data class Success(val list: ArrayList<PurchaseHistoryRecord>?) : QueryPurchaseHistoryResult
    data class Failure(val response: BillingResponse) : QueryPurchaseHistoryResult
}
