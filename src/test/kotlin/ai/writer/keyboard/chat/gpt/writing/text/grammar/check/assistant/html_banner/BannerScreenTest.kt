/*
 * Opens the app's HTML banner screen in a Robolectric MainActivity and plays the page's part by
 * hand, calling the WebView client and the InjectDataInterface bridge the way the page's script
 * would. Every URL the app loads into the WebView, whether a page or a `javascript:` call, is
 * stored by the RecordingWebView shadow, and the tests wait on that list to see what the app did.
 * The banner is reached either through the first-launch onboarding or through
 * MainActivity.showBanner. launch and findWebView set the nav and webView fields, so they must run
 * before client or loads is read. waitFor pumps the main looper with real sleeps, since parts of
 * the app's work finish on other threads.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.HtmlBannerFragment
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.PurchaseDetailsDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadow.api.Shadow
import timber.log.Timber

/**
 * The banner screen as the page drives it. Robolectric's WebView runs no JavaScript, so the test
 * plays the page: it calls the WebView client and the JS bridge, and reads what the app loads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BannerScreenTest.RecordingWebView::class])
class BannerScreenTest {

    /** Remembers every URL the app loads into the WebView, `javascript:` ones included. */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        /**
         * Holds one list per WebView shadow, in load order. It is never cleared, so the counts in
         * the tests include every load since the screen opened.
         */
        val loads = mutableListOf<String>()

        @Implementation
        override fun loadUrl(url: String) {
            loads += url
            // Passing the URL on to ShadowWebView keeps its own bookkeeping of loaded URLs working
            // alongside this list.
            super.loadUrl(url)
        }
    }

    private lateinit var nav: NavController
    private lateinit var webView: WebView
    /**
     * Read through the shadow on every access, so it returns whatever client the banner fragment
     * installed on the current webView. It needs findWebView to have run first.
     */
    private val client: WebViewClient get() = shadowOf(webView).webViewClient
    private val loads get() = Shadow.extract<RecordingWebView>(webView).loads

    /**
     * The Koin container the app's Application started, so the storages and interactors fetched
     * here are the same instances the screens use.
     */
    private val koin = GlobalContext.get()

    /**
     * First launch: the splash routes to the onboarding (variant 004 here), whose last page opens
     * the banner.
     */
    private fun openBannerFromOnboarding() {
        val storage = koin.get<FirebaseConfigPreferencesStorage>()
        // The variant is cleared before launch, and the test waits until the config sync has
        // written "003". Only then is "004" set, since setting it earlier would leave the sync
        // able to overwrite it.
        storage.onBoardingVariant = ""
        val activity = launch()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor("the config sync") { storage.onBoardingVariant == "003" }
        storage.onBoardingVariant = "004"
        // The onboarding screen sits two fragment managers down. The nav host's current child
        // holds the onboarding fragment in its own child manager, which stays empty until that
        // fragment is attached.
        waitFor("the onboarding") { host.childFragmentManager.fragments.lastOrNull()?.childFragmentManager?.fragments?.isNotEmpty() == true }
        // single() fails if, at this point, more than one fragment is attached there.
        val onboarding = host.childFragmentManager.fragments.last().childFragmentManager.fragments.single().requireView()
        val pager = onboarding.findViewById<ViewPager2>(R.id.vpImages)!!
        // currentItem is set only after the adapter reports all 4 pages. Index 3 is the last page,
        // whose Continue button opens the banner.
        waitFor("the onboarding pages") { pager.adapter?.itemCount == 4 }
        pager.currentItem = 3
        onboarding.findViewById<View>(R.id.btnContinue)!!.performClick()
        waitFor("the banner") { nav.currentDestination?.id == R.id.htmlBannerFragment }
        findWebView(activity)
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        nav = (it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }

    private fun findWebView(activity: MainActivity) {
        // Idling first lets the navigation to the banner finish. After that, the nav host's
        // primaryNavigationFragment is the banner fragment and its view already holds
        // R.id.web_view.
        shadowOf(Looper.getMainLooper()).idle()
        webView = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!.requireView().findViewById(R.id.web_view)!!
    }

    /**
     * Polls condition against a 30-second wall-clock limit. Each round idles the main looper so
     * posted work and navigation run, then sleeps 10 ms to give background threads time. On
     * timeout, check throws an IllegalStateException that names what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * A minimal request for feeding the client by hand: always GET, with a user gesture, no
     * redirect and no headers. Setting mainFrame to false marks a sub-resource, such as the
     * favicon in the error test.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun bannerShowsTheEmbeddedPageWithTheStorePrices() {
        openBannerFromOnboarding()

        // The page URL carries a lang query. Only its prefix is matched, so any language value
        // passes.
        waitFor("the banner page") { loads.any { it.startsWith("https://appassets.androidplatform.net/assets/banner/index.html?lang=") } }
        val pageUrl = loads.first { it.startsWith("https://") }
        // Asking the client for the page returns the banner HTML the app serves. The test keeps
        // that text so it can later pull the page's injectdata out of it.
        val page = client.shouldInterceptRequest(webView, request(pageUrl))!!.data.bufferedReader().readText()
        assertTrue(page.contains("function updateTextElements()"))

        // The page has loaded: the app asks it for its injectdata through the bridge.
        client.onPageFinished(webView, pageUrl)
        waitFor("the injectdata request") { loads.contains("javascript:InjectDataInterface.onInjectData(JSON.stringify(injectdata)); ") }
        // This is what the page would send back: the literal assigned to injectdata in the page
        // source. The greedy group runs up to the last semicolon on that line.
        val pageData = Regex("var injectdata = (.*);").find(page)!!.groupValues[1]
        // The bridge is the object the fragment registered with the WebView under that name.
        // Calling onInjectData on it directly stands in for the page's own JSON.stringify call.
        val bridge = shadowOf(webView).getJavascriptInterface("InjectDataInterface") as HtmlBannerFragment.InjectDataInterface
        bridge.onInjectData(pageData)

        // The app responds with a load that assigns the enriched injectdata and, last, a call to
        // updateTextElements. Waiting for the latter to be the final load means both are in.
        waitFor("the page update") { loads.last() == "javascript:updateTextElements(); " }
        val injected = JSONObject(loads.first { it.startsWith("javascript:injectdata = ") }.removePrefix("javascript:injectdata = "))
            .getJSONObject("inapps")
        // The product ids are the keys of the page's own inapps object. The injected object must
        // hold exactly these ids, each with the price BillingInteractor reports for it.
        val products = JSONObject(pageData).getJSONObject("inapps").keys().asSequence().toList()
        assertEquals(products.toSet(), injected.keys().asSequence().toSet())
        val billing = koin.get<BillingInteractor>()
        products.forEach { id -> assertEquals(runBlocking { billing.getPrice(id) }, injected.getJSONObject(id).getString("price")) }
        // For the yearly subscription, the injected entry must also flag a trial and carry a
        // rated_price field.
        val yearly = injected.getJSONObject("ai.keyboard.android.sub.gr1.1y_20")
        assertTrue(yearly.getBoolean("trial_available"))
        assertTrue(yearly.has("rated_price"))
    }

    @Test
    fun aMissingFaviconKeepsThePageWhileAPageErrorLoadsItAgain() {
        openBannerFromOnboarding()
        val page = "https://appassets.androidplatform.net/assets/banner/index.html"
        waitFor("the banner page") { loads.any { it.startsWith(page) } }
        // Counts loads of the page URL with any query; the page error below must add exactly one.
        val loadsBefore = loads.count { it.startsWith(page) }
        val notFound = WebResourceResponse("text/html", "utf-8", 404, "Not Found", emptyMap(), null)

        // A 404 on a request that is not the main frame, here the favicon, must leave the page
        // alone. The main-frame 404 on the page URL that follows must reload it once.
        client.onReceivedHttpError(webView, request("https://appassets.androidplatform.net/favicon.ico", mainFrame = false), notFound)
        client.onReceivedHttpError(webView, request(loads.first { it.startsWith(page) }), notFound)

        waitFor("the page loaded again") { loads.count { it.startsWith(page) } > loadsBefore }
        // About 50 more idle rounds of 10 ms give any further reload time to appear. The count
        // below therefore proves exactly one reload and no repeat.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(loadsBefore + 1, loads.count { it.startsWith(page) })
    }

    @Test
    fun buyEndsCancelledInTheStoreAndTheUserStaysOnTheBanner() {
        val logs = mutableListOf<String>()
        val tree = object : Timber.Tree() {
            // Collects Timber messages to catch the store's purchase result. The list is locked
            // because the tree can be called off the test thread.
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { synchronized(logs) { logs += message } }
        }
        Timber.plant(tree)
        try {
            openBannerFromOnboarding()
            // The client must consume the getpremium callback for the yearly product (it returns
            // true) and start a purchase. The store answers Cancelled, which the app logs.
            assertTrue(client.shouldOverrideUrlLoading(webView, request("http://callquietly.io/getpremium/ai.keyboard.android.sub.gr1.1y_20")))

            waitFor("the store's answer") { synchronized(logs) { logs.any { it.endsWith("PurchaseResult.Cancelled") } } }
            // After a cancel, the banner stays the current destination and no purchase is stored
            // in the database.
            assertEquals(R.id.htmlBannerFragment, nav.currentDestination!!.id)
            assertEquals(emptyList<Any>(), runBlocking { koin.get<PurchaseDetailsDao>().getAllPurchases() })
        } finally {
            // Timber's planted trees are global, so the tree is removed even when an assertion
            // fails, keeping it out of later tests.
            Timber.uproot(tree)
        }
    }

    @Test
    fun closeFromTheOnboardingPlacementGoesToMain() {
        openBannerFromOnboarding()

        // The close callback must be consumed. From the onboarding placement it leads to the main
        // destination rather than back.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://callback.io/close")))

        // The keyboard is not enabled on this device, so main is the keyboard setup.
        waitFor("the main screen") { nav.currentDestination?.id == R.id.keyboardSetupFragment }
    }

    @Test
    fun closeFromALimitGoesBackWithTheCancelledResult() {
        val activity = launch()
        waitFor("the onboarding") { nav.currentDestination?.id == R.id.onBoardingContainerFragment }
        // Opens the banner for the CHAT_LIMIT placement on top of the onboarding, so closing must
        // pop back to the onboarding.
        activity.showBanner(BannerPlacement.CHAT_LIMIT)
        findWebView(activity)

        assertTrue(client.shouldOverrideUrlLoading(webView, request("http://callback.io/close")))

        waitFor("the screen before the banner") { nav.currentDestination?.id == R.id.onBoardingContainerFragment }
        // The entry returned to receives 0 under SUBSCRIPTION_REQUEST_KEY in its SavedStateHandle,
        // and that is the value this test checks for a closed banner.
        assertEquals(0, nav.currentBackStackEntry!!.savedStateHandle.get<Int>("SUBSCRIPTION_REQUEST_KEY"))
    }
}
