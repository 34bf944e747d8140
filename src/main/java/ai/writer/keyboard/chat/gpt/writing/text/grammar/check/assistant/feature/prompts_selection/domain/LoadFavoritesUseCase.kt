/*
 * Suspending favorites load typed as Serializable; the shown implementation returns a List of
 * Prompt.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain

import java.io.Serializable

interface LoadFavoritesUseCase {
    suspend fun load(): Serializable
}
