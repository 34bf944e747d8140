/*
 * Appends a prompt to the favorites record that ChatsPreferencesStorage keeps as JSON. Gson parses
 * the stored string, the new entry is added, and the whole record is serialized and written back.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.AddToFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.FavoriteIds
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.FavoritePromptInfo
import com.google.gson.Gson
import java.util.UUID

class AddToFavoritesUseCaseImpl(
    private val chatsPreferenceStorage: ChatsPreferencesStorage,
    private val gson: Gson
) : AddToFavoritesUseCase {
    override suspend fun add(promptId: FavoritePromptInfo) {
        // Gson returns null for a null or empty string, which sends control to the branch that
        // creates a new record.
        val favoriteIds =
            gson.fromJson(chatsPreferenceStorage.favoriteIds, FavoriteIds::class.java)
        val newFavoriteIds = if (favoriteIds != null) {
            // `orEmpty` covers a stored record with null promptIds. Nothing checks for duplicates:
            // with [a] stored, adding b gives [a, b], while adding a again gives [a, a]. `copy`
            // keeps the existing UUID.
            favoriteIds.copy(promptIds = favoriteIds.promptIds.orEmpty() + promptId)
        } else {
            // The first favorite starts a record with a fresh random UUID.
            FavoriteIds(UUID.randomUUID(), listOf(promptId))
        }
        chatsPreferenceStorage.favoriteIds = gson.toJson(newFavoriteIds)
    }
}
