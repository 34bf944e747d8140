package app.consent

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.AppsFlyerStarter

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

import timber.log.Timber

/**
 * Ends the consent form flow: once the form is dismissed, or could not be shown, [starter] starts
 * AppsFlyer.
 */
class ConsentCallback(val kind: Int, val starter: AppsFlyerStarter) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        if (error != null) Timber.d("[Writely][CMP] consent form error ${error.message} (${error.errorCode})")
        starter.invoke()
    }
}
