/*
 * Supplies the SharedPreferences that the preference delegates read and write.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences

import android.content.SharedPreferences

interface PreferencesStorage {

    val sharedPreferences: SharedPreferences
}
