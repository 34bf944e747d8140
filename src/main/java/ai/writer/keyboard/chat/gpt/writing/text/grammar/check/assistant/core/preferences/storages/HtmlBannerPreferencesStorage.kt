/*
 * Keeps an HTML banner's id and its statistics as two string keys in the injected
 * SharedPreferences. Both are read and written through the string delegate, which takes the key
 * before the default.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.stringPreference

import android.content.SharedPreferences

class HtmlBannerPreferencesStorage(override val sharedPreferences: SharedPreferences) : PreferencesStorage {
    var htmlBannerId by stringPreference("android_app_html_banner_id", "")

    var statistics by stringPreference("android_app_html_banner_statistics", "")

    companion object
}
