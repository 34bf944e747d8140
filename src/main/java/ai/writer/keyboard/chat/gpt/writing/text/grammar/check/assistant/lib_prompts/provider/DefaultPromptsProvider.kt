/*
 * Declares one call that yields the default prompts as text, or null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider

interface DefaultPromptsProvider {
    fun loadDefaultPrompts(): String?
}
