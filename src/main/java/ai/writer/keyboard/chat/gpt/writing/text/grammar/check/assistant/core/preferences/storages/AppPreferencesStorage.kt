/*
 * Keeps app-wide flags, counters and identifiers in the injected SharedPreferences, one property
 * per key. Every property goes through a delegate that is given a key and a default, so reading or
 * assigning the property reads or writes that key. Two of the properties are only aliases of
 * others. The class holds no state of its own beyond the SharedPreferences it is handed.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.LongPreferenceDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.booleanPreference
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.intPreference
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.stringPreference

import android.content.SharedPreferences

class AppPreferencesStorage(
    override val sharedPreferences: SharedPreferences
) : PreferencesStorage {
    var onboardingShown by booleanPreference("android_app_is_show_onboarding", false)

    var lastAppVersion by stringPreference("android_app_last_app_version", "0.0")

    /**
     * Delegating to the property reference makes this always return whatever lastAppVersion holds;
     * as a val, it gives no second way to write that key.
     */
    val appVersion by ::lastAppVersion

    var purchaseRestoreTracked by booleanPreference("android_app_purchase_restore_tracked", false)
    var newUser by booleanPreference("android_app_is_new_user", false)
    var firstEventAfterSubscriptionScreenTracked by booleanPreference("android_app_first_event_after_subscription_screen_tracked", false)
    /**
     * A var alias: assigning it writes the same key as firstEventAfterSubscriptionScreenTracked,
     * and reading either name gives the same value.
     */
    var firstEventAfterPurchase by ::firstEventAfterSubscriptionScreenTracked
    var keyboardThemeId by stringPreference("android_app_keyboard_theme_id", "DEFAULT_KEYBOARD_THEME")

    var qonversionUserId by stringPreference("android_app_qonversion_user_id", "")

    var licenseStatus by stringPreference("android_app_check_licence", "")

    /**
     * The Int and Long delegates take the default first and the key second, which is the reverse
     * of the boolean and string delegates.
     */
    var aiUsageCount by intPreference(0, "android_app_ai_usage_count")
    var lastAiUsageMillis by LongPreferenceDelegate(0L, "android_app_last_ai_usage_millis")
    var inappReviewKeyboardRequested by booleanPreference("android_app_in_app_review_requested", false)
    var inappReviewChatRequested by booleanPreference("android_app_in_app_review_chat_requested", false)
    var needHandleKeyboardInstalledEvent by booleanPreference("android_app_need_handle_keyboard_installed_event", false)
    var imeApplyButtonClickCount by intPreference(0, "android_app_ime_apply_click_count")

    var installReleaseVersion by stringPreference("android_app_install_release_version", "")
    var aiHintLineShown by booleanPreference("android_app_is_ai_hint_line_shown", false)
    var themesMigrated by booleanPreference("android_app_is_themes_migrated", false)

    companion object
}
