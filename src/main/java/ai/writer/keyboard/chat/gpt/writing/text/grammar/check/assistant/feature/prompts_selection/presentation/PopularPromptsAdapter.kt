/*
 * Lists popular prompt cards, each showing a title, a subtitle and a favourite icon. Clicks on the
 * card or on the icon turn the holder's adapter position into the item from currentList and pass
 * it to onPromptClicked or onFavouriteClicked. Rows are matched by prompt id and updated when
 * PromptItem equality reports a change.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding.ItemPopularPromptBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model.PromptItem

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class PopularPromptsAdapter(
    val onPromptClicked: (promptItem: PromptItem) -> Unit,
    val onFavouriteClicked: (promptItem: PromptItem) -> Unit,
) : ListAdapter<PromptItem, PopularPromptsAdapter.PromptViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<PromptItem>() {
            override fun areItemsTheSame(oldItem: PromptItem, newItem: PromptItem): Boolean {
                // A row keeps its identity while its prompt id stays the same, so changed contents
                // update that row in place rather than removing and reinserting it.
                return oldItem.prompt.id == newItem.prompt.id
            }

            override fun areContentsTheSame(oldItem: PromptItem, newItem: PromptItem): Boolean {
                // This relies entirely on PromptItem's equals. Whatever it treats as different
                // rebinds the row.
                return oldItem == newItem
            }
        }
    }

    inner class PromptViewHolder(
        val binding: ItemPopularPromptBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {

            binding.root.setOnClickListener {
                // While the item is being removed or awaiting layout the position is NO_POSITION,
                // and the click is dropped, so currentList is never indexed with -1.
                val position = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                onPromptClicked(currentList[position])
            }

            binding.favouriteIcon.setOnClickListener {
                val position = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                // A favourite click is reported separately from a card click, with the same
                // position check.
                onFavouriteClicked(currentList[position])
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptViewHolder {
        return PromptViewHolder(
            ItemPopularPromptBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: PromptViewHolder, position: Int) {
        val prompt = getItem(position)

        holder.binding.apply {
            titleView.text = prompt.prompt.title
            descriptionView.text = prompt.prompt.subtitle
            // The icon is chosen from isFavourite alone.
            favouriteIcon.setImageResource(if (prompt.isFavourite) R.drawable.ic_favourite else R.drawable.ic_favourite_off)
        }
    }

}
