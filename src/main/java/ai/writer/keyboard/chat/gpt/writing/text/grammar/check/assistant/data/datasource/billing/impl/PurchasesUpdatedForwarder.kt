/*
 * Turns the billing library's purchase-update callback into events on the data source's
 * purchasesUpdates flow, then clears its billingFlowInProgress flag. Each step runs in its own
 * coroutine launched on the data source's externalScope, so onPurchasesUpdated returns at once
 * without waiting for the emits.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.BillingResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.billing.PurchasesUpdatedEvent

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener

import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Forwards PurchasesUpdatedListener callbacks to the BillingRemoteDataSourceImpl instance.
 */
class PurchasesUpdatedForwarder(
    val dataSource: BillingRemoteDataSourceImpl
) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        Timber.d("onPurchasesUpdated: $responseCode $debugMessage")
        // An OK result with null purchases emits no event at all. Any other code emits Error, and
        // a null purchases list becomes an empty list, so Error never holds null.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            dataSource.externalScope.launch {
                if (purchases != null) {
                    dataSource.purchasesUpdates.emit(
                        PurchasesUpdatedEvent.Result(purchases)
                    )
                }
            }
        } else {
            dataSource.externalScope.launch {
                dataSource.purchasesUpdates.emit(
                    PurchasesUpdatedEvent.Error(
                        BillingResponse(responseCode), purchases ?: listOf(),
                    )
                )
            }
        }
        // Runs after every update, whatever the response code
        dataSource.externalScope.launch {
            // This runs in a coroutine launched separately from the event emit above. Whether it
            // runs before or after that emit depends on externalScope's dispatcher.
            dataSource.billingFlowInProgress.tryEmit(false)
        }
    }
}
