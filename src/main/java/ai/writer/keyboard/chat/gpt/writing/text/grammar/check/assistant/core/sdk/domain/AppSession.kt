/*
 * Declares session start, end, pause and resume calls, plus fragment attachment and
 * privacy-consent form and reset actions.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain

import androidx.fragment.app.Fragment

interface AppSession {
    
    fun startSession()
    
    fun endSession()
    
    fun attachFragment(fragment: Fragment)
    
    fun pause()
    
    fun resume()

    fun showPrivacyOptionsForm()

    fun resetConsent()
    
}
