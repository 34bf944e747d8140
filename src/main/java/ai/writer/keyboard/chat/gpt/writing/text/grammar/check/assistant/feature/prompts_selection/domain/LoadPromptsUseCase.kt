/*
 * Suspending load of the prompts tree; LoadFavoritesUseCaseImpl treats a null result as no
 * favorites.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain

interface LoadPromptsUseCase {
    suspend fun load(): PromptsTreeResult?
}
