/*
 * Property delegate that reads and writes a Float under a fixed key in the owner's
 * SharedPreferences, returning defaultValue when the key is absent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import kotlin.reflect.KProperty

class FloatPreferenceDelegate(private val key: String, private val defaultValue: Float) {

    operator fun getValue(
        preferencesStorage: PreferencesStorage,
        property: KProperty<*>,
    ): Float = preferencesStorage.sharedPreferences.getFloat(key, defaultValue)

    operator fun setValue(preferencesStorage: PreferencesStorage, property: KProperty<*>, value: Float) {
        // The value is saved through apply(), so the write to disk is asynchronous.
        preferencesStorage.sharedPreferences.edit().putFloat(key, value).apply()
    }
}
