/*
 * Outcome of a current-purchases query: Success holds a non-null purchase list, and Failure holds
 * the response code.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing

import com.android.billingclient.api.Purchase

sealed interface QueryPurchasesResult {
    data class Success(val list: List<Purchase>) : QueryPurchasesResult
    data class Failure(val response: BillingResponse) : QueryPurchasesResult
}
