/*
 * Holds values named after remote config, each under its own SharedPreferences key with a default
 * passed to its delegate, such as 6 free AI uses or onboarding variant "003". The onboarding
 * variant is also exposed as a StateFlow for observers.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.intPreference
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.stringPreference

import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FirebaseConfigPreferencesStorage(
    override val sharedPreferences: SharedPreferences
) : PreferencesStorage {
    var aiTuneParameterPresents by stringPreference("android_app_remote_config_ai_tune_presets", "")
    var aiFreeUsageCount by intPreference(6, "android_app_ai_free_usage_count")
    var firebaseAppInstanceId by stringPreference("android_app_firebase_instance_id", "")
    var imeApplyButtonClickCountForInappReview: Int by intPreference(1, "android_app_ime_apply_count_for_in_app_review")
    var aiHintLineVariant: String by stringPreference("android_app_ai_hint_line_variant", "none")

    var onBoardingVariant by stringPreference("android_app_remote_config_on_boarding", "003")

    // Starts with the stored onboarding variant
    val mutableOnBoardingVariantFlow = MutableStateFlow(onBoardingVariant)
    /**
     * The flow is seeded once from onBoardingVariant when the storage is built. No code in this
     * class copies later writes of that property into mutableOnBoardingVariantFlow, so the two
     * stay in step only if both are set.
     */
    val onBoardingVariantFlow: StateFlow<String> = mutableOnBoardingVariantFlow

    companion object
}
