/*
 * Contract that turns a Prompt plus any number of string arguments into one resulting string.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt

interface PromptProcessor {
    fun processPrompt(prompt: Prompt, vararg arguments: String): String
}
