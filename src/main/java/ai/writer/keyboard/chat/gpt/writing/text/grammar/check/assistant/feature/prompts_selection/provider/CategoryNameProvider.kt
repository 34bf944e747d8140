package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider

/**
 * Names of the synthetic categories that LoadPromptsUseCaseImpl puts before the loaded ones.
 */
interface CategoryNameProvider {
    fun allCategoryName(): String
    fun newCategoryName(): String
    fun markedCategoryName(): String
}
