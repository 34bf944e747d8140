/*
 * Pairs a PromptsTree with a newUpdated flag and picks out the categories whose ids are -1, -2 and
 * -3.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Category
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.PromptsTree

data class PromptsTreeResult(
    val promptsTree: PromptsTree,
    val newUpdated: Boolean,
) {
    /**
     * These are computed once, at construction, not on each access. Each is null when no category
     * has that id, and `find` returns the first match if an id repeats.
     */
    val firstCategory: Category? = promptsTree.categories.find { it.id == -1L }
    val secondCategory: Category? = promptsTree.categories.find { it.id == -2L }
    val thirdCategory: Category? = promptsTree.categories.find { it.id == -3L }
}
