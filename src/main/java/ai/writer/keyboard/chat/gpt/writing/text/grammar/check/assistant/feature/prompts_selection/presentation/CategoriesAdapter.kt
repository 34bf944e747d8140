package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding.ItemCategoryBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model.CategoryItem

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Each button is a category. Clicks report the adapter position, the index of the category in the
 * submitted list.
 */
class CategoriesAdapter(
    val onCategoryClicked: (index: Int) -> Unit,
) : ListAdapter<CategoryItem, CategoriesAdapter.CategoryViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<CategoryItem>() {
            override fun areItemsTheSame(
                oldItem: CategoryItem,
                newItem: CategoryItem
            ): Boolean {
                // Identity is the category id, so a reordered list animates moves instead of
                // removing and re-inserting rows.
                return oldItem.category.id == newItem.category.id
            }

            override fun areContentsTheSame(
                oldItem: CategoryItem,
                newItem: CategoryItem
            ): Boolean {
                // Every field shown by the row is compared, so a change to any of them rebinds it.
                return oldItem.isSelected == newItem.isSelected &&
                    oldItem.isMarked == newItem.isMarked &&
                    oldItem.showName == newItem.showName &&
                    oldItem.categoryTitle == newItem.categoryTitle &&
                    oldItem.icon == newItem.icon
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            ItemCategoryBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val categoryItem = getItem(position)

        holder.binding.button.apply {
            text = if (categoryItem.showName) categoryItem.categoryTitle else null
            isSelected = categoryItem.isSelected
            // A null icon becomes resource 0, so a recycled button doesn't keep the icon of the
            // item it showed before.
            setIconResource(categoryItem.icon ?: 0)
        }

        holder.binding.vwMark.isVisible = categoryItem.isMarked
    }

    inner class CategoryViewHolder(
        val binding: ItemCategoryBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.button.setOnClickListener {
                // adapterPosition is NO_POSITION while the item is being removed or awaiting
                // layout. The click is dropped then, so -1 is never reported.
                val position = adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return@setOnClickListener
                onCategoryClicked(position)
            }
        }
    }

}
