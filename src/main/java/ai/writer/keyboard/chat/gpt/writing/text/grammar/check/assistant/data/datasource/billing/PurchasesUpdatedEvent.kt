/*
 * Events for purchasesUpdates: the forwarder emits Result on an OK callback with purchases, and
 * Error for any other response code.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing

import com.android.billingclient.api.Purchase

sealed interface PurchasesUpdatedEvent {
    object Initial : PurchasesUpdatedEvent
    data class Result(val purchases: List<Purchase>) : PurchasesUpdatedEvent
    data class Error(val billingResponse: BillingResponse, val purchases: List<Purchase>) : PurchasesUpdatedEvent
    object InProcess : PurchasesUpdatedEvent
}
