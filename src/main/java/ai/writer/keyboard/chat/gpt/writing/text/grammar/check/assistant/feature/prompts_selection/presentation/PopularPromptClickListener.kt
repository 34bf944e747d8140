/*
 * Click listener for a popular-prompt row that hands the row's current list item to one of two
 * adapter callbacks.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import android.view.View

class PopularPromptClickListener(private val adapter: PopularPromptsAdapter,private val holder: PopularPromptsAdapter.PromptViewHolder,private val type: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        // Type 0 calls onPromptClicked; any other type calls onFavouriteClicked.
        when (type) {
            0 -> adapter.onPromptClicked
            else -> adapter.onFavouriteClicked
        }.invoke(adapter.currentList[holder.adapterPosition])
    }

}
