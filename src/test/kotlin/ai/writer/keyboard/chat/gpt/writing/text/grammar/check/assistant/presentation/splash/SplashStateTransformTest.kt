/*
 * Calls SplashStateTransform directly with hand-built SplashState values and keeps only the
 * UiAction part of its output. Each assertion is therefore one routing rule: a message from a
 * given state leads to a screen or to nothing. The state() defaults describe a returning user:
 * last version equals the current 1.8, onboarding shown, an empty purchase list and no banner
 * event. defaultVersion as the last version stands for a first launch.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.BannerConfig
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.defaultVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashEffect
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashMessage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.UiAction
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The splash's routing rules: which screen each message leads to, from which state. */
@RunWith(RobolectricTestRunner::class)
class SplashStateTransformTest {

    /**
     * The view model comes from Koin with parameters false and "limits"; "limits" comes back as
     * the argument of ToHtmlBanner.
     */
    private val transform =
        SplashStateTransform(GlobalContext.get().get<SplashScreenViewModel> { parametersOf(false, "limits") })

    /**
     * The token "token" and order id "GPA.1" make this purchase count as a subscription.
     */
    private val subscription = PurchaseDetails("ai.keyboard.android.sub.gr1.1y_20", "", "", "{}", "subs", "", "token", "GPA.1")

    private fun state(
        lastAppVersion: AppVersion = AppVersion(1, 8),
        onboardingShown: Boolean = true,
        purchases: List<PurchaseDetails>? = emptyList(),
        banner: HtmlBannerEvent = HtmlBannerEvent.None,
    ) = SplashState(lastAppVersion, AppVersion(1, 8), onboardingShown, null, purchases, null, false, emptyList(), banner, false, "limits")

    /**
     * transform returns a pair whose second part mixes effects of several kinds; only the UiAction
     * ones are navigation.
     */
    private fun route(message: SplashMessage, state: SplashState): List<UiAction> =
        transform(message, state).second.filterIsInstance<UiAction>()

    @Test
    fun launchGoesToMainOrOnboardingOnlyForASubscriberAndWaitsOtherwise() {
        // On Init, a user without a subscription gets no route, on a first launch or a return
        // alike, so the splash waits for a banner or the timeout. A subscriber goes to main, or to
        // the onboarding if it has not been shown.
        assertEquals(emptyList<UiAction>(), route(SplashMessage.Init(false), state(lastAppVersion = defaultVersion)))
        assertEquals(emptyList<UiAction>(), route(SplashMessage.Init(false), state()))
        assertEquals(listOf(SplashEffect.ToMainScreen), route(SplashMessage.Init(false), state(purchases = listOf(subscription))))
        assertEquals(
            listOf(SplashEffect.ToOnboarding),
            route(SplashMessage.Init(false), state(onboardingShown = false, purchases = listOf(subscription))),
        )
    }

    @Test
    fun bannerEventsRouteToOnboardingBannerOrMain() {
        val prepared = SplashMessage.OnHtmlBannerEvent(HtmlBannerEvent.Prepared)
        // A prepared banner goes to the onboarding if it has not been shown, to the "limits"
        // banner for a returning user and to main for a subscriber. Hide goes to main, and None
        // routes nowhere.
        assertEquals(listOf(SplashEffect.ToOnboarding), route(prepared, state(onboardingShown = false)))
        assertEquals(listOf(SplashEffect.ToHtmlBanner("limits")), route(prepared, state()))
        assertEquals(listOf(SplashEffect.ToMainScreen), route(prepared, state(purchases = listOf(subscription))))
        assertEquals(listOf(SplashEffect.ToMainScreen), route(SplashMessage.OnHtmlBannerEvent(HtmlBannerEvent.Hide), state()))
        assertEquals(emptyList<UiAction>(), route(SplashMessage.OnHtmlBannerEvent(HtmlBannerEvent.None), state()))
    }

    @Test
    fun timeoutAndRestoredPurchasesRoute() {
        // On timeout, a first launch goes to the onboarding and a returning user goes to the
        // banner.
        assertEquals(listOf(SplashEffect.ToOnboarding), route(SplashMessage.OnMaxWaitingTime, state(lastAppVersion = defaultVersion)))
        assertEquals(listOf(SplashEffect.ToHtmlBanner("limits")), route(SplashMessage.OnMaxWaitingTime, state()))

        val config = SplashMessage.OnBannerConfig(BannerConfig("banner", "", "", emptyMap(), emptyMap(), emptyMap(), true))
        // A banner config with a subscriber goes to main, even on a first launch with the
        // onboarding not shown.
        assertEquals(
            listOf(SplashEffect.ToMainScreen),
            route(config, state(lastAppVersion = defaultVersion, onboardingShown = false, purchases = listOf(subscription))),
        )
        // With no purchases and no prepared banner, the config leads nowhere; once the banner is
        // prepared, the same config opens it.
        assertEquals(emptyList<UiAction>(), route(config, state(purchases = emptyList())))
        assertEquals(listOf(SplashEffect.ToHtmlBanner("limits")), route(config, state(banner = HtmlBannerEvent.Prepared)))
    }
}
