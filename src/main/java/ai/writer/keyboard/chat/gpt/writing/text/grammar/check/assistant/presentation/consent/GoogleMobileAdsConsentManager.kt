package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.consent

import app.factory.IndexedFactory
import app.insets.ConsentFlowCallback
import app.dispatch.MultiCallbackAdapter
import app.consent.ConsentFormListener

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.IGoogleMobileAdsConsentManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.AppsFlyerStarter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity

import android.app.Application

import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzap
import com.google.android.gms.internal.consent_sdk.zzco
import com.google.android.gms.internal.consent_sdk.zzj
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters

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
    private val consentInformation: zzj = zza.a(context).b()
    /**
     * Holds only the latest onDismiss; a second showConsentForm call replaces the first callback.
     */
    private var dismissCallback: IndexedFactory? = null

    override fun initialize() {
        // Clear the stored consent information
        consentInformation.c.c.set(null)
        val consentStore: zzap = consentInformation.a
        // The written-values map is passed to zzco.b before it is cleared; clearing it first would
        // pass an empty map.
        val writtenValues = consentStore.c
        zzco.b(consentStore.a, writtenValues)
        writtenValues.clear()
        // "consent_status" is removed here, so canRequestAds then reads its default of 0 and
        // returns false until a new status is stored.
        consentStore.b.edit().remove("stored_info").remove("consent_status").remove("consent_type")
            .remove("privacy_options_requirement_status").remove("is_pub_misconfigured").remove("written_values")
            .apply()
        // The flag is written while holding the monitor consentInformation.d.
        synchronized(consentInformation.d) {
            consentInformation.f = false
        }
    }

    override fun reset() {
        debugGeographyEnabled = true
    }

    override fun canRequestAds(): Boolean {
        // When consentInformation.c() is false, the stored status is ignored and 0 is used, so ads
        // are not allowed.
        val status = if (consentInformation.c()) {
            consentInformation.a.b.getInt("consent_status", 0)
        } else {
            0
        }
        Timber.a("[Writely][CMP] get status $status")
        // 2 and 3 are the REQUIRED and OBTAINED consent statuses
        return status == 2 || status == 3
    }

    override fun showConsentForm(activity: MainActivity, onDismiss: IndexedFactory) {
        // Stored before the form is shown, so consentFormListener can reach it.
        dismissCallback = onDismiss
        val consentForm = zza.a(activity).c()
        consentForm.b(activity, consentFormListener)
    }

    override fun showPrivacyOptions(activity: MainActivity, onComplete: AppsFlyerStarter) {
        val debugSettingsBuilder = ConsentDebugSettings.Builder(activity)
        // Only reset() sets this, and nothing in this class sets it back to false.
        if (debugGeographyEnabled) {
            // Force the EEA debug geography
            debugSettingsBuilder.c = 1
        }
        val debugSettings = debugSettingsBuilder.build()
        val paramsBuilder = ConsentRequestParameters.Builder()
        paramsBuilder.a = debugSettings
        val params = ConsentRequestParameters(paramsBuilder)
        consentInformation.b(
            activity,
            params,
            ConsentFlowCallback(activity, 1, onComplete),
            MultiCallbackAdapter(1, onComplete)
        )
    }

    /**
     * Initialized during construction and first read in showConsentForm. It receives this manager
     * as an argument.
     */
    private val consentFormListener = ConsentFormListener(0, this)
}
