/*
 * Returns the display names of three special categories (all, new and marked) by reading one
 * string resource for each through the context it is given.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import android.content.Context
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.provider.CategoryNameProvider

class CategoryNameProviderImpl constructor(private val appContext: Context) : CategoryNameProvider {
    /**
     * Each call reads the resource again, so the text follows the context's current locale
     * configuration.
     */
    override fun allCategoryName(): String = appContext.getString(R.string.category_name1)
    override fun newCategoryName(): String = appContext.getString(R.string.category_name2)
    override fun markedCategoryName(): String = appContext.getString(R.string.category_name3)
}
