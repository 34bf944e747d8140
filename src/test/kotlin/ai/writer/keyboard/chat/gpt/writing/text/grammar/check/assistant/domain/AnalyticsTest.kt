/*
 * Sends events and one user property through the Koin AnalyticInteractor, then reads what the
 * Amplitude, Crashlytics log and AppsFlyer singletons recorded. Only the last three Amplitude
 * events are compared. That makes PurchaseEvent, sent last, expected at AppsFlyer but not among
 * those Amplitude entries. FirstLaunchEvent is the only one expected under the FirebaseCrashlytics
 * log tag.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.app.FirstLaunchEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.onboarding.OnboardingPageShowEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.PurchaseEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.PurchaseSuccessfullEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.userproperty.KeyboardAIFreeUsageCountUserProperty
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    private val analytic = GlobalContext.get().get<AnalyticInteractor>()
    private val amplitude = Amplitude.getInstance()

    @Test
    fun eventsAndUserPropertiesReachTheirTrackersWithNamesAndProperties() {
        // The two constructor arguments come out as the id and screen properties.
        analytic.track(OnboardingPageShowEvent("003", "2"))
        // FirstLaunchEvent has no properties, so its Amplitude entry is expected with null.
        analytic.track(FirstLaunchEvent())
        analytic.track(PurchaseSuccessfullEvent("banner-1", "sku-1", "limits"))
        analytic.setUserProperty(KeyboardAIFreeUsageCountUserProperty(6))
        analytic.track(PurchaseEvent(productId = "sku-1", skuType = "subs", revenue = 4.99f, currency = "USD"))

        assertEquals(
            listOf(
                "show_onboarding_screen" to """{"id":"003","screen":"2"}""",
                "first_launch" to null,
                "purchase_successfull" to """{"banner_id":"banner-1","product_id":"sku-1","placement":"limits"}""",
            ),
            amplitude.loggedEvents.takeLast(3).map { (name, properties) -> name to properties?.toString() },
        )
        // subscription_active is expected as "1" after the purchase events, although no call here
        // sets that property directly.
        assertEquals("1", amplitude.userProperties.getString("subscription_active"))
        assertEquals("6", amplitude.userProperties.getString("keyboard_ai_free_usage_count"))
        // Exactly one Crashlytics log line is expected, so none of the other events are logged
        // there.
        assertEquals(listOf("first_launch"), ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.msg })
        val (name, values) = AppsFlyerLib.getInstance().loggedEvents.last()
        // AppsFlyer gets the purchase as all_subs, with product, price, currency and type under
        // the af_ keys. values!! fails the test if the event carries no map.
        assertEquals("all_subs" to listOf("sku-1", 4.99f, "USD", "subs"), name to listOf("af_content_id", "af_price", "af_currency", "af_content_type").map { values!![it] })
    }
}
