/*
 * Stores whether the marked category was shown; unlike the check, it does not suspend.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain

interface SaveMarkedCategoryShownUseCase {
    fun save(isShown: Boolean)
}
