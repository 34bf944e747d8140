/*
 * Stores chat-screen state in the injected SharedPreferences: three string values, two flags and
 * two Long values. Each property reads and writes its own key through a delegate, and the class
 * keeps no other state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.PreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.LongPreferenceDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.booleanPreference
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate.stringPreference

import android.content.SharedPreferences

class ChatsPreferencesStorage(override val sharedPreferences: SharedPreferences) : PreferencesStorage {
    var favoriteIds by stringPreference("android_chat_favorite_ids", "")
    var allPromptsIds by stringPreference("android_chat_all_prompts_ids", "")
    var newPromptsIds by stringPreference("android_chat_new_prompts_ids", "")
    var initialGreetShown by booleanPreference("android_chat_initial_greet_shown", false)
    var markedCategoryShown by booleanPreference("android_chat_marked_category_shown", false)

    /**
     * As in the other storages, the Long delegate takes its default before the key, so both of
     * these values are declared with 0L.
     */
    var successRequests by LongPreferenceDelegate(0L, "android_chat_success_requests")
    var chatSession by LongPreferenceDelegate(0L, "android_chat_session")

    companion object
}
