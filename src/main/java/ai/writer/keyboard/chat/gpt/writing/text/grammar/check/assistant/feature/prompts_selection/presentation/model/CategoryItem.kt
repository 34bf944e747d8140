/*
 * Pairs a prompt category with its selection, marking, optional drawable icon and whether its name
 * is shown, for one category entry.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Category
import androidx.annotation.DrawableRes

data class CategoryItem(
    val category: Category,
    val isSelected: Boolean,
    val isMarked: Boolean,
    @DrawableRes val icon: Int?,
    val showName: Boolean,
) {
    /**
     * Set once from category.name; as a body property it is left out of equals, hashCode, copy and
     * toString.
     */
    val categoryTitle = category.name
}
