/*
 * Contract for adding a FavoritePromptInfo to the stored favorites; `add` suspends, so it needs a
 * coroutine.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.FavoritePromptInfo

interface AddToFavoritesUseCase {
    suspend fun add(
        promptId: FavoritePromptInfo
    )
}
