package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.AppSession
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.IGoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.navigation.AppNavigation
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.stateFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.ActivityMainBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.InputMethodUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController

import com.appsflyer.attribution.AppsFlyerRequestListener
import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * The companion app's single activity: the navigation host above the bottom navigation, the
 * licence dialog, the consent flow, and the keyboard's ways into the app (intent extras and
 * package-scoped broadcasts).
 */
class MainActivity : AppCompatActivity(), AppSession, AppNavigation {

    lateinit var binding: ActivityMainBinding

    val mainViewModel: MainViewModel by viewModel()

    private val consentManager: IGoogleMobileAdsConsentManager by inject()
    private val firebaseConfigPreferencesStorage: FirebaseConfigPreferencesStorage by inject()
    private val inAppReviewManager: InAppReviewManager by inject()

    private val intentHandler = IntentHandler()

    /**
     * AppsFlyerStarter's start listener: the outcome is only logged.
     */
    val appsFlyerRequestListener = object : AppsFlyerRequestListener {
        override fun onSuccess() {
            Timber.d("[Writely][AppsFlyer] started")
        }

        override fun onError(code: Int, message: String) {
            Timber.d("[Writely][AppsFlyer] start failed: $code $message")
        }
    }

    /**
     * The keyboard sends these instead of starting the activity while it types into this app.
     */
    private val navigationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                // The broadcast carries no placement; the keyboard opens the banner on its limit.
                ACTION_NAV_TO_BANNER -> showBanner(BannerPlacement.KEYBOARD_LIMIT)
                ACTION_NAV_TO_RATE_REVIEW -> requestReview()
                ACTION_NAV_TO_SETTINGS -> openSettings()
            }
        }
    }

    private val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The splash's arguments come from the intent: the keyboard's banner extras open the
        // paywall for their placement.
        val placement = bannerPlacement(intent)
        navController.setGraph(
            R.navigation.nav_graph,
            bundleOf("open_inapp" to (placement != null), "source" to (placement ?: BannerPlacement.ONBOARDING).snEventName),
        )
        binding.bottomNavigation.setupWithNavController(navController)
        binding.bottomNavigation.menu.findItem(R.id.nav_graph_chat)?.setOnMenuItemClickListener(QuickTabSwitch(this))
        binding.bottomNavigation.menu.findItem(R.id.nav_graph_prompts)?.setOnMenuItemClickListener(onTabTapPrompt(this))
        // The tabs are the nested graphs, so a destination shows the bar when its graph is a tab.
        navController.addOnDestinationChangedListener { controller, destination, _ ->
            mainViewModel.onCheckVisibleBottomNavigation(destination.parent?.id ?: destination.id)
            // The splash leaves the back stack, so the chat becomes the start the tabs return to.
            if (destination.parent?.id == R.id.nav_graph_chat) controller.graph.setStartDestination(R.id.nav_graph_chat)
        }
        // A cold start from the keyboard: its review and settings extras wait until the splash has
        // reached the chat.
        if (savedInstanceState == null) navController.addOnDestinationChangedListener(ColdStartExtras(intent))
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, BottomNavInsetsListener(this))

        mainViewModel.statusLicenseLiveData.observe(this, Observer(StatusLicenseClick(this)))
        mainViewModel.collectEvent(this, Event(this))
        val bottomNavigationVisibility = BottomNavigationVisibility(this)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.stateFlow.collect { bottomNavigationVisibility(it.isVisibleBottomNavigation) }
            }
        }

        FirebaseAnalytics.getInstance(this).appInstanceId
            .addOnSuccessListener(QonversionInstanceId(firebaseConfigPreferencesStorage))

        ContextCompat.registerReceiver(
            this,
            navigationReceiver,
            IntentFilter().apply {
                addAction(ACTION_NAV_TO_BANNER)
                addAction(ACTION_NAV_TO_RATE_REVIEW)
                addAction(ACTION_NAV_TO_SETTINGS)
            },
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        getIntentHandler().handleIntent(intent)
    }

    override fun onDestroy() {
        unregisterReceiver(navigationReceiver)
        super.onDestroy()
    }

    fun getIntentHandler(): IntentHandler = intentHandler

    /**
     * The keyboard's intent extras (KeyboardNavigatorImpl) for an activity that is already running.
     */
    inner class IntentHandler {
        fun handleIntent(intent: Intent) {
            bannerPlacement(intent)?.let(::showBanner)
            if (intent.getBooleanExtra(EXTRA_INAPP_REVIEW, false)) requestReview()
            if (intent.getBooleanExtra(EXTRA_SETTINGS, false)) openSettings()
        }
    }

    // The banner extras have already led the splash to the banner, so only the others are handled.
    private inner class ColdStartExtras(private val start: Intent) : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            if (destination.parent?.id != R.id.nav_graph_chat) return
            controller.removeOnDestinationChangedListener(this)
            binding.root.post { getIntentHandler().handleIntent(Intent(start).apply { removeExtra(EXTRA_INTERNAL_BANNER) }) }
        }
    }

    override fun showBanner(placement: BannerPlacement) {
        navController.navigate(R.id.action_global_navigate_to_html_banner, bundleOf("source" to placement.snEventName))
    }

    override fun startSession() {
        // Nothing starts with the session in the activity.
    }

    /**
     * Gathers the ads consent (the form shows only where it is required), then starts AppsFlyer.
     */
    override fun endSession() {
        consentManager.showPrivacyOptions(this, AppsFlyerStarter(this))
    }

    /**
     * After the paywall: keyboard setup until the keyboard is enabled and the default, else chat.
     */
    override fun attachFragment(fragment: Fragment) {
        val isKeyboardReady = InputMethodUtils.isImeEnabled(this) && InputMethodUtils.isDefaultImeSelected(this)
        navController.navigate(
            if (isKeyboardReady) R.id.action_global_navigate_to_chat else R.id.action_global_navigate_to_keyboard_setup
        )
    }

    override fun pause() {
        // Nothing pauses with the session in the activity.
    }

    override fun resume() {
        // Nothing resumes with the session in the activity.
    }

    override fun showPrivacyOptionsForm() {
        consentManager.showConsentForm(this) { }
    }

    /**
     * Clears the stored consent and asks for the EEA debug geography, so the next gathering shows
     * the form.
     */
    override fun resetConsent() {
        consentManager.initialize()
        consentManager.reset()
    }

    private fun requestReview() {
        inAppReviewManager.requestReview(this, { }, { Timber.d(it) })
    }

    private fun openSettings() {
        navController.navigate(R.id.nav_graph_settings, bundleOf("from_ime" to true))
    }

    private fun bannerPlacement(intent: Intent?): BannerPlacement? =
        if (intent?.getBooleanExtra(EXTRA_INTERNAL_BANNER, false) == true) {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_BANNER_PLACEMENT) as? BannerPlacement
        } else {
            null
        }

    companion object {
        private const val EXTRA_INTERNAL_BANNER = "MainActivity.Extra.InternalBanner"
        private const val EXTRA_BANNER_PLACEMENT = "MainActivity.Extra.BannerPlacement"
        private const val EXTRA_INAPP_REVIEW = "MainActivity.Extra.InappReview"
        private const val EXTRA_SETTINGS = "MainActivity.Extra.Settings"
        private const val ACTION_NAV_TO_BANNER = "ai.writer.keyboard.chat.NAV_TO_BANNER"
        private const val ACTION_NAV_TO_RATE_REVIEW = "ai.writer.keyboard.chat.NAV_TO_RATE_REVIEW"
        private const val ACTION_NAV_TO_SETTINGS = "ai.writer.keyboard.chat.NAV_TO_SETTINGS"
    }
}
