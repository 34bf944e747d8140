/*
 * Checks billing against a store with nothing in it, then with one subscription set through
 * BillingClient.setPurchasesForTest. connect and restorePurchases report false, then true.
 * Afterwards the purchase is expected in the purchase table, in the interactor's PurchasesState
 * and marked acknowledged.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.PurchaseInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.PurchasesState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao
import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingTest {

    private val koin = GlobalContext.get()
    private val billing = koin.get<BillingInteractor>()
    private val keyboardPurchases = koin.get<PurchaseInteractor>()

    @Test
    fun unpaidStoreGivesNoSubscriptionAndATestSetPurchaseIsStoredAsActive() = runBlocking {
        // Before any test purchase is set, both calls report false.
        assertFalse(billing.connect())
        assertFalse(keyboardPurchases.restorePurchases())

        val sku = "ai.keyboard.android.sub.gr1.1y_20"
        // Only productId, purchaseToken and orderId are given in the purchase JSON.
        val purchase = Purchase("""{"productId":"$sku","purchaseToken":"token-1","orderId":"GPA.1"}""", "")
        BillingClient.setPurchasesForTest(koin.get<Application>(), BillingClient.ProductType.SUBS, listOf(purchase))

        assertTrue(billing.connect())
        assertTrue(keyboardPurchases.restorePurchases())
        // The DAO holds exactly one row, and it pairs the sku with the token from the JSON.
        assertEquals(listOf(sku to "token-1"), koin.get<PurchaseDetailsDao>().getAllPurchases().map { it.sku to it.purchaseToken })
        // The cast throws, failing the test, unless the state is PurchasesState.Purchases.
        assertEquals(listOf(sku), (billing.purchasesState.value as PurchasesState.Purchases).list.map { it.sku })
        // The Purchase object handed to the store itself reports acknowledged after the calls
        // above.
        assertTrue(purchase.isAcknowledged)
    }
}
