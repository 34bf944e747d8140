/*
 * Gets the DAOs from Koin and runs them against Robolectric's database. The purchase helper varies
 * only sku, token and orderId, so each row differs only in the fields the active-subscription
 * query looks at. getAllPurchasesSnapshot is read as a yes/no answer to whether any row qualifies.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.HtmlBannerDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.PurchaseDetailsDto
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** The database rules the premium check and the paywall banner rest on, through the DAOs Koin hands out. */
@RunWith(RobolectricTestRunner::class)
class DaoRulesTest {

    private fun purchase(sku: String, token: String?, orderId: String?) =
        PurchaseDetailsDto(sku, "9.99", "USD", "{}", "subs", "9.99", token, orderId)

    @Test
    fun activeSubscriptionNeedsSubscriptionSkuOrderIdAndToken() = runBlocking {
        val dao = GlobalContext.get().get<PurchaseDetailsDao>()
        // One row has a subscription sku but no token, and the other has a token but a sku outside
        // the subscription names, so neither counts.
        dao.insertAll(arrayListOf(purchase("ai.keyboard.android.sub.week", null, "o1"), purchase("other.product", "t2", "o2")))
        assertFalse(dao.getAllPurchasesSnapshot())

        dao.insertAll(arrayListOf(purchase("ai.keyboard.android.sub.year", "t3", "o3")))
        assertTrue(dao.getAllPurchasesSnapshot())
        // Only the yearly row meets every rule, so it is the only one returned.
        assertEquals(listOf("ai.keyboard.android.sub.year"), dao.getAllPurchases().map { it.sku })

        dao.clearPurchaseByToken("t3")
        assertFalse(dao.getAllPurchasesSnapshot())
        // Clearing by token keeps the row: all three inserted ids are still listed, yet none is
        // active any more.
        assertEquals(3, dao.getAllPurchaseIds().size)

        dao.insertAll(arrayListOf(purchase("ai.keyboard.android.sub.month", "t4", "o4")))
        dao.clearAllPurchases()
        assertFalse(dao.getAllPurchasesSnapshot())
        // Four rows have been inserted in all, and clearAllPurchases leaves all four ids in place
        // while none counts as active.
        assertEquals(4, dao.getAllPurchaseIds().size)
    }

    @Test
    fun selectedBannerIsNeverAnOnboardingOne() = runBlocking {
        val dao = GlobalContext.get().get<HtmlBannerDao>()
        // The first and third rows share the same last boolean, yet getOnboarding returns only the
        // row with type "onboarding" and getSelected returns only the in-app one.
        dao.insertAll(listOf(
            HtmlBannerDto(null, "onboarding-page", true, true, true, "onboarding"),
            HtmlBannerDto(null, "other-page", false, true, false, "inapp"),
            HtmlBannerDto(null, "chosen-page", false, true, true, "inapp"),
        ))
        assertEquals(listOf("onboarding-page"), dao.getOnboarding().first().map { it.url })
        assertEquals("chosen-page", dao.getSelected()?.url)
    }
}
