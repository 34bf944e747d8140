/*
 * Turns the stored favorite ids into Prompt objects. It parses the favorites JSON from
 * ChatsPreferencesStorage, loads the whole prompts tree through LoadPromptsUseCase, and keeps only
 * the prompts whose ids appear among the favorites.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadPromptsUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.FavoriteIds
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt
import com.google.gson.Gson
import java.io.Serializable

class LoadFavoritesUseCaseImpl(
    private val chatsPreferencesStorage: ChatsPreferencesStorage,
    private val getPromptsUseCase: LoadPromptsUseCase,
    private val gson: Gson,
) : LoadFavoritesUseCase {

    override suspend fun load(): Serializable {
        val favoriteIds =
            gson.fromJson(chatsPreferencesStorage.favoriteIds, FavoriteIds::class.java) ?: return emptyList<Prompt>() as Serializable
        val prompts = getPromptsUseCase.load()
        // Prompts from all categories are flattened into one list, and a null tree falls through
        // to the empty list.
        return (prompts?.promptsTree?.categories?.flatMap {
            it.prompts
        }?.filter {
            // Order follows the tree, not the favorites, and `distinctBy` keeps the first
            // occurrence. Example: favorites [5, 2] and tree prompts 2, 5, 2 yield 2, 5.
            favoriteIds.promptIds.orEmpty().map { it.id }.contains(it.id)
        }?.distinctBy { it.id } ?: emptyList<Prompt>()) as Serializable
    }
}
