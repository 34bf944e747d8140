// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform; not served).
// Only the members the app calls. Its consent server answers "not required" unless the request asks for the EEA
// debug geography (a test can do so), then "required" until consent is obtained; the status is kept on the device
// like the real one keeps it. Forms are dismissed at once, with no error and no change of status.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Imitates the consent API with one status kept in shared preferences: requestConsentInfoUpdate
 * saves it, consentStatus and canRequestAds read it back, and callbacks are posted to the main
 * looper.
 */
object UserMessagingPlatform {
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = StoredConsentInformation(context)

    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        // No form is shown and nothing here sets OBTAINED. Under the EEA debug geography
        // canRequestAds therefore stays false, unlike the UMP SDK, where the user can consent.
        main.post { listener.onConsentFormDismissed(null) }
    }

    @JvmStatic
    fun showPrivacyOptionsForm(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        main.post { listener.onConsentFormDismissed(null) }
    }

    private class StoredConsentInformation(context: Context) : ConsentInformation {
        private val prefs = context.applicationContext.getSharedPreferences("user_messaging_platform", Context.MODE_PRIVATE)

        override fun requestConsentInfoUpdate(
            activity: Activity,
            params: ConsentRequestParameters,
            onSuccess: ConsentInformation.OnConsentInfoUpdateSuccessListener,
            onFailure: ConsentInformation.OnConsentInfoUpdateFailureListener,
        ) {
            // The EEA debug geography counts here without any test-device id, and onFailure is
            // never called.
            val inEea = params.consentDebugSettings?.debugGeography == ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
            val status = when {
                !inEea -> ConsentInformation.ConsentStatus.NOT_REQUIRED
                consentStatus == ConsentInformation.ConsentStatus.OBTAINED -> ConsentInformation.ConsentStatus.OBTAINED
                else -> ConsentInformation.ConsentStatus.REQUIRED
            }
            prefs.edit().putInt("consent_status", status).apply()
            main.post { onSuccess.onConsentInfoUpdateSuccess() }
        }

        override val consentStatus get() = prefs.getInt("consent_status", ConsentInformation.ConsentStatus.UNKNOWN)

        override fun canRequestAds() = consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED ||
            consentStatus == ConsentInformation.ConsentStatus.OBTAINED

        override fun reset() {
            prefs.edit().clear().apply()
        }
    }
}

interface ConsentInformation {
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener,
    )

    val consentStatus: Int

    fun canRequestAds(): Boolean

    fun reset()

    object ConsentStatus {
        const val UNKNOWN = 0
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentDebugSettings private constructor(val debugGeography: Int) {
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
    }

    class Builder(context: Context) {
        private var debugGeography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED

        fun setDebugGeography(debugGeography: Int) = apply { this.debugGeography = debugGeography }

        fun build() = ConsentDebugSettings(debugGeography)
    }
}

class ConsentRequestParameters private constructor(val consentDebugSettings: ConsentDebugSettings?) {
    class Builder {
        private var consentDebugSettings: ConsentDebugSettings? = null

        fun setConsentDebugSettings(settings: ConsentDebugSettings) = apply { consentDebugSettings = settings }

        fun build() = ConsentRequestParameters(consentDebugSettings)
    }
}
