/*
 * Suspending removal of one favorite, identified by its Long prompt id.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain

interface RemoveFromFavoritesUseCase {
    suspend fun remove(
        promptId: Long
    )
}
