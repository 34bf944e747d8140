/*
 * One selectable prompt option as shown in the list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.openai

data class OpenAIPromptUi(
    val uniqueId: String,
    val name: String,
    val isSelected: Boolean,
)
