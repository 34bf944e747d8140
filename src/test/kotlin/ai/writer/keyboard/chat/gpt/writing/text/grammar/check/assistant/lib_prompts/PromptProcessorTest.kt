/*
 * Checks that processPrompt fills the numbered placeholders with the answers in the order they are
 * passed, and that it returns the template unchanged when no answers are given.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.impl.PromptProcessorImpl
import org.junit.Assert.assertEquals
import org.junit.Test

class PromptProcessorTest {

    private val prompt = Prompt(1, "Email", "", "Write to {placeholder1} about {placeholder2}.", listOf("Who?", "What?"), null)

    @Test
    fun answersFillThePlaceholdersInOrder() {
        // "Ann" fills {placeholder1} and "the rent" fills {placeholder2}.
        assertEquals("Write to Ann about the rent.", PromptProcessorImpl.processPrompt(prompt, "Ann", "the rent"))
        assertEquals(prompt.text, PromptProcessorImpl.processPrompt(prompt))
    }
}
