/*
 * Declares ad-consent operations: checking whether ads may be requested, initializing, showing the
 * consent form or privacy options on MainActivity, and resetting.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.AppsFlyerStarter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.MainActivity

interface IGoogleMobileAdsConsentManager {
    
    fun canRequestAds(): Boolean
    
    fun initialize()
    
    /**
     * The factory returns Any, so the implementation decides what it builds.
     */
    fun showConsentForm(activity: MainActivity, factory: () -> Any)
    
    fun showPrivacyOptions(activity: MainActivity, starter: AppsFlyerStarter)
    
    fun reset()
    
}
