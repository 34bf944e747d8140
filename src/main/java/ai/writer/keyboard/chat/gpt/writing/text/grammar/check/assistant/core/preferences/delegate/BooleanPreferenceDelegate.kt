/*
 * Property delegate that stores a Boolean under a fixed key in the owner's SharedPreferences; the
 * property name is ignored.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import kotlin.reflect.KProperty

class BooleanPreferenceDelegate(
    private val key: String,
    private val defaultValue: Boolean,
) {

    /**
     * An absent key yields defaultValue without writing it.
     */
    operator fun getValue(
        preferencesStorage: PreferencesStorage,
        property: KProperty<*>,
    ): Boolean = preferencesStorage.sharedPreferences.getBoolean(key, defaultValue)

    operator fun setValue(preferencesStorage: PreferencesStorage, property: KProperty<*>, value: Boolean) {
        // apply() updates memory at once and writes to disk in the background.
        preferencesStorage.sharedPreferences.edit().putBoolean(key, value).apply()
    }
}

fun booleanPreference(key: String, defaultValue: Boolean) =
    BooleanPreferenceDelegate(key, defaultValue)
