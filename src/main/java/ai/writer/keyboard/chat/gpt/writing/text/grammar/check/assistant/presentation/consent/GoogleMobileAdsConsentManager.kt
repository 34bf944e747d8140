package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.consent

import app.consent.ConsentCallback
import app.consent.ConsentFormListener

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.IGoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.AppsFlyerStarter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity

import android.app.Application

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

import timber.log.Timber

/** Utility to manage Google mobile ads consent information. */
internal class GoogleMobileAdsConsentManager(
    context: Application
) : IGoogleMobileAdsConsentManager {
    private var debugGeographyEnabled = false
    /**
     * Built once from the Application context, so all methods of this instance share one consent
     * store, whichever activity they are later given.
     */
    private val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    /**
     * Holds only the latest onDismiss; a second showConsentForm call replaces the first callback.
     */
    internal var dismissCallback: (() -> Any)? = null

    override fun initialize() {
        // Clear the stored consent information, so canRequestAds then reads the unknown status
        // and returns false until a new status is stored.
        consentInformation.reset()
    }

    override fun reset() {
        debugGeographyEnabled = true
    }

    override fun canRequestAds(): Boolean {
        val status = consentInformation.consentStatus
        Timber.d("[Writely][CMP] get status $status")
        return status == ConsentInformation.ConsentStatus.REQUIRED || status == ConsentInformation.ConsentStatus.OBTAINED
    }

    override fun showConsentForm(activity: MainActivity, onDismiss: () -> Any) {
        // Stored before the form is shown, so consentFormListener can reach it.
        dismissCallback = onDismiss
        UserMessagingPlatform.showPrivacyOptionsForm(activity, consentFormListener)
    }

    override fun showPrivacyOptions(activity: MainActivity, onComplete: AppsFlyerStarter) {
        val debugSettingsBuilder = ConsentDebugSettings.Builder(activity)
        // Only reset() sets this, and nothing in this class sets it back to false.
        if (debugGeographyEnabled) {
            // Force the EEA debug geography
            debugSettingsBuilder.setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
        }
        val debugSettings = debugSettingsBuilder.build()
        val params = ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build()
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            // app/insets/ConsentFlowCallback kind 1: the form is shown unless consent is not
            // required or already obtained; its dismissal starts onComplete.
            { UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, ConsentCallback(1, onComplete)) },
            // app/dispatch/MultiCallbackAdapter kind 1: an update error is logged and onComplete
            // still runs.
            { error ->
                Timber.d("[Writely][CMP] onRequestConsentError with ${error.message} (${error.errorCode})")
                onComplete.invoke()
            }
        )
    }

    /**
     * Initialized during construction and first read in showConsentForm. It receives this manager
     * as an argument.
     */
    private val consentFormListener = ConsentFormListener(0, this)
}
