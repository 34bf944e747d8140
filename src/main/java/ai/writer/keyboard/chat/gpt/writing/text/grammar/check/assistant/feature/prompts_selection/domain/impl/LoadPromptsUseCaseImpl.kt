/*
 * Builds the prompt tree shown for selection by parsing prompt JSON from remote config or bundled
 * defaults, then placing favorites, new-prompt and all-prompt categories ahead of the parsed
 * categories. Each load compares the current prompt ids with the id list saved by the previous
 * load in ChatsPreferencesStorage. It then saves the current list and keeps the stored new-prompt
 * list in step with it. A null parse result or a tree with no prompts yields null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.config.PropmtsSelectionConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadPromptsUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.PromptsTreeResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Category
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.FavoriteIds
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.PromptsTree
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.wrapError
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider.CategoryNameProvider
import com.google.gson.Gson

internal class LoadPromptsUseCaseImpl(
    private val configAdapter: PropmtsSelectionConfigAdapter,
    private val gson: Gson,
    sortFavoritesUseCase: SortFavoritesUseCase,
    private val chatsPreferencesStorage: ChatsPreferencesStorage,
    private val categoryNameProvider: CategoryNameProvider,
) : LoadPromptsUseCase {

    override suspend fun load(): PromptsTreeResult? {
        // An empty localized string falls back to the bundled default JSON, and orEmpty turns a
        // missing default into an empty string.
        val localizedPromptsJson = configAdapter.configManager.get(ConfigKey.PROMPTS_LOCALIZED)
        val defaultPromptsJson = configAdapter.defaultPromptsProvider.loadDefaultPrompts().orEmpty()
        // When wrapError yields null, the whole load returns null before any preference is read or
        // written.
        val promptsTree = wrapError(message = "cannot parse json") {
            gson.fromJson(localizedPromptsJson.ifEmpty { defaultPromptsJson }, PromptsTree::class.java)
        } ?: return null

        // An empty category list or categories holding no prompts end the load with null, so no
        // stored ids change.
        if (promptsTree.categories.isEmpty()) {
            return null
        }

        val allPrompts = promptsTree.allPrompts()
        if (allPrompts.isEmpty()) {
            return null
        }

        val newestPromptIds = allPrompts.map { it.id }

        // Ids saved by the previous load. A null parse becomes an empty list, so on the first run
        // every current id counts as added.
        val previousIds = gson.fromJson(
            chatsPreferencesStorage.allPromptsIds,
            Array<Long>::class.java
        )?.filterNotNull().orEmpty()
        // The new list is saved right after the old one is read, so the next load compares against
        // this load's ids.
        chatsPreferencesStorage.allPromptsIds = gson.toJson(newestPromptIds)

        // Example: previous [1, 2, 3] and newest [2, 3, 4] give added [4] and removed [1].
        val addedIds = newestPromptIds.minus(previousIds.toSet())
        val removedIds = previousIds.minus(newestPromptIds.toSet())

        // Stored "new" prompts that still exist
        val newIds = gson.fromJson(
            chatsPreferencesStorage.newPromptsIds,
            Array<Long>::class.java
        )?.filterNotNull().orEmpty()
            .minus(removedIds.toSet())

        // Freshly added prompts win, unless nothing was added or everything is new
        val newPromptsIds = addedIds
            .takeIf { it.isNotEmpty() && it != newestPromptIds }
            ?: newIds

        val newPrompts = allPrompts
            .filter { it.id in newPromptsIds }

        val newCategory = newPrompts
            .takeIf { it.isNotEmpty() }
            ?.let {
                // The list is stored only when at least one matching prompt exists, which also
                // drops removed ids from a fallback list. An empty result leaves storage as it was
                // and omits the category.
                chatsPreferencesStorage.newPromptsIds = gson.toJson(newPromptsIds)
                // The built categories use fixed negative ids: -2 for new, -1 for all and -3 for
                // marked.
                Category(
                    id = -2L,
                    name = categoryNameProvider.newCategoryName(),
                    prompts = it,
                )
            }

        val allCategory = Category(
            id = -1L,
            name = categoryNameProvider.allCategoryName(),
            prompts = allPrompts,
        )

        val favoriteIds = gson.fromJson(chatsPreferencesStorage.favoriteIds, FavoriteIds::class.java)

        // Only prompts in the current tree appear, so a favorite whose prompt is gone is skipped
        // here but stays stored.
        val markedCategory = favoriteIds
            ?.let { favoriteIds ->
                allPrompts
                    .filter { prompt ->
                        favoriteIds.promptIds.orEmpty().any { it.id == prompt.id }
                    }
            }
            ?.takeIf { it.isNotEmpty() }
            ?.let { favoritePrompts ->
                Category(
                    id = -3L,
                    name = categoryNameProvider.markedCategoryName(),
                    prompts = favoritePrompts,
                )
            }
            ?.let { markedCategory ->
                val favoritePromptsIds = favoriteIds
                    ?.promptIds
                    .orEmpty()

                // Most recently added favorites come first
                val sortedPrompts = favoritePromptsIds
                    .sortedBy { it.timeAddInMillis }
                    .mapIndexed { index, favoritePrompt -> favoritePrompt.id to index }
                    .toMap()
                    .let { sortMapping ->
                        markedCategory.prompts.sortedByDescending { prompt ->
                            sortMapping[prompt.id]
                        }
                    }

                // Example: favorites A added at 100 ms and B at 200 ms map to indexes 0 and 1, so
                // the descending sort puts B before A. If an id is stored twice, toMap keeps its
                // later index.
                markedCategory.copy(prompts = sortedPrompts)
            }

        // The order is marked, new, all, then the parsed categories, and listOfNotNull drops
        // marked and new when they were not built.
        val sortedTree = PromptsTree(listOfNotNull(markedCategory, newCategory, allCategory) + promptsTree.categories)

        // True only when freshly added ids were chosen and they differ from the stored new list.
        val hasNewPromptsUnlockTime = newPromptsIds != newIds
        return PromptsTreeResult(sortedTree, hasNewPromptsUnlockTime)
    }

    /**
     * Flattens every category and drops equal prompts while keeping first-seen order, so a prompt
     * listed in several categories counts once.
     */
    private fun PromptsTree.allPrompts(): List<Prompt> =
        categories.flatMap { it.prompts }
            .distinct()
}
