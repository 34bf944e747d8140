/*
 * Fills numbered placeholders in a prompt's text with the given arguments, in order, and returns
 * the resulting string.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.PromptProcessor

object PromptProcessorImpl : PromptProcessor {
    override fun processPrompt(prompt: Prompt, vararg args: String): String {
        val placeholders = listOf(prompt.text) + args
        // The list index drives the tag: args[0] sits at index 1, so "Fix {placeholder1}" with
        // "hi" gives "Fix hi".
        val replacedText = placeholders.reduceIndexedOrNull { index, acc, text ->
            acc.replace("{placeholder${index}}", text)
        } ?: prompt.text

        return replacedText
    }
}
