package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.PromptProcessor

/**
 * Wraps a PromptProcessor and holds no other state.
 */
class GetPromptQueryUseCase(
    val processor: PromptProcessor
) {
    /**
     * The prompt's text with its placeholders filled by the answers, in order.
     */
    fun process(prompt: Prompt, vararg answers: String): String = processor.processPrompt(prompt, *answers)
}
