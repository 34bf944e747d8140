/*
 * Pairs a prompt with whether it is marked as a favourite, for one entry of the prompt list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt

data class PromptItem(
    val prompt: Prompt,
    val isFavourite: Boolean,
)
