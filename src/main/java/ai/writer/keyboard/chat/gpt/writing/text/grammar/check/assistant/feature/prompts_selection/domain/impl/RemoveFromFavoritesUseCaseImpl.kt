/*
 * Removes one prompt from the favorites stored as JSON in ChatsPreferencesStorage by reading the
 * FavoriteIds object, dropping the matching entries and writing it back.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.RemoveFromFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.FavoriteIds
import com.google.gson.Gson

internal class RemoveFromFavoritesUseCaseImpl(
    private val chatsPreferencesStorage: ChatsPreferencesStorage,
    private val gson: Gson,
) : RemoveFromFavoritesUseCase {
    override suspend fun remove(id: Long) {
        val favoriteIds = gson.fromJson(chatsPreferencesStorage.favoriteIds, FavoriteIds::class.java)

        val updatedPromptIds = favoriteIds
            ?.promptIds
            .orEmpty()
            .toMutableList()
            .apply {
                // Every entry with this id is removed, duplicates included. An unknown id leaves
                // the list unchanged, but it is still rewritten.
                removeAll { it.id == id }
            }

        val fav = favoriteIds?.copy(promptIds = updatedPromptIds)

        // With nothing stored, favoriteIds is null and Gson writes the JSON text null.
        chatsPreferencesStorage.favoriteIds = gson.toJson(fav)
    }
}
