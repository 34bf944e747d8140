/*
 * Property delegate for a String kept under a fixed key in the owner's SharedPreferences. Writes
 * go through the KTX edit block, which applies them asynchronously.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import androidx.core.content.edit
import kotlin.reflect.KProperty

class StringPreferenceDelegate(
    private val key: String,
    private val defaultValue: String,
) {
    operator fun getValue(
        preferencesStorage: PreferencesStorage,
        property: KProperty<*>,
    ): String = preferencesStorage.sharedPreferences.getString(key, null) ?: run {
        defaultValue.also {
            setValue(preferencesStorage, property, it)
        }
    }

    operator fun setValue(
        preferencesStorage: PreferencesStorage,
        property: KProperty<*>,
        value: String,
    ) {
        preferencesStorage.sharedPreferences.edit {
            putString(key, value)
        }
    }
}

fun stringPreference(key: String, defaultValue: String) =
    StringPreferenceDelegate(key, defaultValue)
