/*
 * Checks two chat rules through Koin-provided use cases. One is whether a subscription is needed
 * after a given count of successful requests. The other is how long completions from a
 * StandInServer are for free and subscribed users. subscribe() puts one subscription in the store,
 * and neither test removes it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Parameters
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.CheckSubscriptionNeededToChatUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetCompletionUseCase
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
import standin.server.StandInServer

/** The free-request limit and the answer length, free vs subscribed (remote-config defaults). */
@RunWith(RobolectricTestRunner::class)
class ChatRulesTest {

    private val koin = GlobalContext.get()

    private fun subscribe() = BillingClient.setPurchasesForTest(koin.get<Application>(), BillingClient.ProductType.SUBS,
        listOf(Purchase("""{"productId":"ai.keyboard.android.sub.gr1.1y_20","purchaseToken":"t","orderId":"GPA.1"}""", "")))

    @Test
    fun theFreeRequestsRunOutForNonSubscribersOnly() = runBlocking {
        val check = koin.get<CheckSubscriptionNeededToChatUseCase>()
        val chats = koin.get<ChatsPreferencesStorage>()
        // With 2 successful requests no subscription is needed yet, but with 3 one is, so the free
        // limit under the defaults is 2.
        chats.successRequests = 2
        assertFalse(check.checkSubscriptionNeeded())
        chats.successRequests = 3
        assertTrue(check.checkSubscriptionNeeded())
        subscribe()
        // With a subscription in the store, the same count of 3 no longer needs one.
        assertFalse(check.checkSubscriptionNeeded())
    }

    @Test
    fun subscribersGetLongerAnswers() = runBlocking {
        // The server is started inside the test and stopped in finally, so the property is cleared
        // even when an assertion fails.
        val server = StandInServer(0).start().also { System.setProperty("app.server.url", it.url) }
        try {
            val completion = koin.get<GetCompletionUseCase>()
            // 300 words, w1 to w300, more than the free limit, so the answer's length shows which
            // limit applied.
            val question = (1..300).joinToString(" ") { "w$it" }
            // The caller's 5 is replaced by the limit, which the server cuts the answer to (in words).
            suspend fun answerWords() = (completion.getCompletion(question, Parameters("chats/text", "m", null, "", 5, 1f, 20))
                as ApiResult.Success).value.text.split(" ").size
            // A free user's answer is cut to 256 words.
            assertEquals(256, answerWords())
            subscribe()
            // With a subscription the answer keeps all 300 words, so the subscribed limit is at
            // least 300.
            assertEquals(300, answerWords())
        } finally {
            server.stop()
            System.clearProperty("app.server.url")
        }
    }
}
