/*
 * Property delegate that reads and writes an Int under a fixed key in the owner's
 * SharedPreferences; a missing key reads as defaultValue and is not stored.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import kotlin.reflect.KProperty

class IntPreferenceDelegate(private val key: String, private val defaultValue: Int) {

    operator fun getValue(
        preferencesStorage: PreferencesStorage,
        property: KProperty<*>,
    ): Int = preferencesStorage.sharedPreferences.getInt(key, defaultValue)

    operator fun setValue(preferencesStorage: PreferencesStorage, property: KProperty<*>, value: Int) {
        preferencesStorage.sharedPreferences.edit().putInt(key, value).apply()
    }
}

/**
 * Takes defaultValue before key, the reverse of the constructor, and swaps them.
 */
fun intPreference(defaultValue: Int, key: String): IntPreferenceDelegate = IntPreferenceDelegate(key, defaultValue)
