/*
 * Three generation modes: create, reply, or none selected.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai

enum class GenerateType {
    CREATE,
    REPLY,
    NONE,
}
