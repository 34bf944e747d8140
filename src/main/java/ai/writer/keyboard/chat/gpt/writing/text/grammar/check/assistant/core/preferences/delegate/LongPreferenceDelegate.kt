/*
 * Property delegate for a Long kept under a fixed key in the owner's SharedPreferences; a missing
 * key reads as defaultValue, and writes go through apply().
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import kotlin.reflect.KProperty

/**
 * defaultValue comes first here, unlike the other delegates.
 */
class LongPreferenceDelegate(private val defaultValue: Long, private val key: String) {

    operator fun getValue(
        preferencesStorage: PreferencesStorage,
        property: KProperty<*>,
    ): Long = preferencesStorage.sharedPreferences.getLong(key, defaultValue)

    operator fun setValue(preferencesStorage: PreferencesStorage, property: KProperty<*>, value: Long) {
        preferencesStorage.sharedPreferences.edit().putLong(key, value).apply()
    }
}
