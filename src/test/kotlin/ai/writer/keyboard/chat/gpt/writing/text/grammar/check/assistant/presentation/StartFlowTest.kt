/*
 * Launches MainActivity under Robolectric and follows its navigation: the splash's routes, both
 * onboarding variants, the licence dialog and the consent step that starts AppsFlyer. State that
 * the splash reads at start is set through Koin before the launch. That state is the onboarding
 * variant, stored purchases, the onboarding flag and the app version. Each test instance starts
 * its own StandInServer, which receives the splash's banner sync through the app.server.url system
 * property. The local waitFor runs the main looper until a condition holds, because the splash's
 * syncs and the fragment transactions finish asynchronously.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.PurchaseInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.OnBoardingVariant003Fragment
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.OnBoardingVariant004Fragment
import android.app.AlertDialog
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import standin.server.StandInServer

/** MainActivity as launched: the splash's routes, the onboarding, the licence check and the consent flow. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    private val koin = GlobalContext.get()

    // The splash's banner sync goes to the stand-in server.
    private val server = StandInServer(0).start().also { System.setProperty("app.server.url", it.url) }

    /**
     * The property is cleared along with the server, so a later test does not pick up the address
     * of a server that has stopped.
     */
    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("app.server.url")
    }

    /**
     * setup drives the activity through create, start and resume, so the splash begins at once.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Unlike KeyboardDriver.waitFor, this tests the condition before idling and throws "timed out"
     * after 30 s instead of returning.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun MainActivity.navHost() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * This is null until the nav controller has a destination.
     */
    private fun MainActivity.destination() = navHost().navController.currentDestination?.id

    /** The onboarding variant the container shows. */
    private fun MainActivity.onboarding(): Fragment {
        // The container is the nav host's last child fragment and the variant is its only child;
        // the wait covers the gap before the container adds it, and single() throws if it holds
        // more than one.
        waitFor { navHost().childFragmentManager.fragments.lastOrNull()?.childFragmentManager?.fragments?.isNotEmpty() == true }
        return navHost().childFragmentManager.fragments.last().childFragmentManager.fragments.single()
    }

    @Test
    fun firstLaunchShowsTheStoredOnboardingVariantAndItsLastPageOpensTheBanner() {
        val storage = koin.get<FirebaseConfigPreferencesStorage>()
        // An empty variant makes the splash's config sync write its default, "003".
        storage.onBoardingVariant = ""
        val activity = launch()
        // The splash's config sync stores the remote variant (offline: the default); then it is 004.
        waitFor { storage.onBoardingVariant == "003" }
        // The assertion below relies on the container reading the stored variant after this write,
        // so it shows the 004 variant.
        storage.onBoardingVariant = "004"

        waitFor { activity.destination() == R.id.onBoardingContainerFragment }
        val onboarding = activity.onboarding()
        assertTrue(onboarding.javaClass.name, onboarding is OnBoardingVariant004Fragment)
        val pager = onboarding.requireView().findViewById<ViewPager2>(R.id.vpImages)!!
        val continueButton = onboarding.requireView().findViewById<View>(R.id.btnContinue)!!
        // Both onboarding variants have four pages.
        waitFor { pager.adapter?.itemCount == 4 }

        continueButton.performClick()
        waitFor { pager.currentItem == 1 }
        // From page 1 the test jumps straight to the last page (3); continue on that page leaves
        // the onboarding for the banner.
        pager.currentItem = 3
        continueButton.performClick()

        waitFor { activity.destination() == R.id.htmlBannerFragment }
        // The rating flag has been set by the time the banner is reached.
        assertTrue(runBlocking { koin.get<AppInfoDataRepository>().getRatingShown() })
    }

    @Test
    fun defaultOnboardingShowsEachPagesTitleAndTheTermsOnlyOnTheFirstPage() {
        val storage = koin.get<FirebaseConfigPreferencesStorage>()
        storage.onBoardingVariant = ""
        val activity = launch()
        waitFor { storage.onBoardingVariant == "003" }

        waitFor { activity.destination() == R.id.onBoardingContainerFragment }
        val onboarding = activity.onboarding()
        assertTrue(onboarding.javaClass.name, onboarding is OnBoardingVariant003Fragment)
        val title = onboarding.requireView().findViewById<TextView>(R.id.tvTitle)!!
        val terms = onboarding.requireView().findViewById<View>(R.id.tvTermsPrivacyText)!!
        val pager = onboarding.requireView().findViewById<ViewPager2>(R.id.vpImages)!!
        // The wait covers both the pages and the first page's title (s9); the terms text shows
        // only while page 0 is current.
        waitFor { pager.adapter?.itemCount == 4 && title.text.contains(activity.getString(R.string.s9)) }
        assertTrue(terms.isVisible)

        pager.currentItem = 1
        waitFor { title.text.contains(activity.getString(R.string.s17)) }
        // The second page's title puts its gradient part first.
        assertEquals(activity.getString(R.string.s18) + "\n" + activity.getString(R.string.s17), title.text.toString())
        // Once the pager leaves page 0, the terms are hidden.
        assertFalse(terms.isVisible)
    }

    @Test
    fun storedSubscriberWithOnboardingShownGoesToMain() {
        val sku = "ai.keyboard.android.sub.gr1.1y_20"
        // The purchase JSON has the subscription sku, a token and an order id, the same fields
        // DaoRulesTest requires for an active subscription.
        val purchase = Purchase("""{"productId":"$sku","purchaseToken":"token-1","orderId":"GPA.1"}""", "")
        BillingClient.setPurchasesForTest(koin.get<Application>(), BillingClient.ProductType.SUBS, listOf(purchase))
        runBlocking {
            // connect and restorePurchases pull the test purchase into storage. setOnboardingShown
            // and updateAppInfo(1.8) make the splash see a returning user, the case that
            // SplashStateTransformTest routes straight to main.
            koin.get<BillingInteractor>().connect()
            koin.get<PurchaseInteractor>().restorePurchases()
            koin.get<SplashInteractor>().setOnboardingShown()
            koin.get<SplashInteractor>().updateAppInfo(AppVersion(1, 8))
        }
        val activity = launch()

        // The keyboard is not enabled on this device, so main is the keyboard setup.
        waitFor { activity.destination() == R.id.keyboardSetupFragment }
    }

    @Test
    fun refusedLicenceShowsADialogThatCannotBeCancelledAndOpensTheStore() {
        // With nothing prepared, the launch ends at the licence dialog.
        val activity = launch()

        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.no_valid_license), shadowOf(dialog).title)
        // Back does not dismiss the dialog, which matches isCancelable being false.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the work posted by the click before the started activity is read.
        ShadowLooper.idleMainLooper()
        assertEquals("play.google.com", shadowOf(activity.application).nextStartedActivity.data?.host)
    }

    @Test
    fun consentFlowOnTheSecondOnboardingPageStartsAppsFlyer() {
        // Clearing AppsFlyer's private startedWithKey means the wait at the end can only pass if
        // this launch starts the SDK again.
        AppsFlyerLib::class.java.getDeclaredField("startedWithKey").apply { isAccessible = true }.set(AppsFlyerLib.getInstance(), null)
        val activity = launch()

        val onboarding = activity.onboarding()
        waitFor { onboarding.requireView().findViewById<ViewPager2>(R.id.vpImages)!!.adapter?.itemCount == 4 }
        // This continue view (tvContinue) belongs to the consent step on the default onboarding,
        // not the btnContinue button of variant 004.
        onboarding.requireView().findViewById<View>(R.id.tvContinue)!!.performClick()

        waitFor { AppsFlyerLib.getInstance().startedWithKey != null }
    }
}
