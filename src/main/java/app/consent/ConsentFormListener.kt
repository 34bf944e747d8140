package app.consent

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.consent.GoogleMobileAdsConsentManager

import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Passes the privacy options form's dismissal to the callback [manager] holds.
 */
internal class ConsentFormListener(val kind: Int, val manager: GoogleMobileAdsConsentManager) :
    ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(error: FormError?) {
        manager.dismissCallback?.invoke()
    }
}
