package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.processing.PromptProcessor

/**
 * Wraps a PromptProcessor and holds no other state.
 */
class GetPromptQueryUseCase(
    val processor: PromptProcessor
)
