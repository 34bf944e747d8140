/*
 * Suspending query that reports whether the marked category has already been shown.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain

interface CheckMarkedCategoryShownUseCase {
    suspend operator fun invoke(): Boolean
}
