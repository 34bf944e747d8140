/*
 * Shows the latin layout entries as a RecyclerView list of rows, each with a radio button and a
 * label. Each row is created with the chooser as its click handler. Binding stores the item on the
 * holder, then sets the radio button and the label. The diff callback lets a submitted list update
 * only the rows that changed.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.databinding.ItemKeyboardLatinLayoutBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.LatinLayoutChooser
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.model.LatinLayoutItemUi

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class LatinLayoutAdapter(
    private val latinLayoutChooser: LatinLayoutChooser
) : ListAdapter<LatinLayoutItemUi, RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = LatinLayoutItemViewHolder(
        binding = ItemKeyboardLatinLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
        switchHandler = latinLayoutChooser
    )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Reads the item at bindingAdapterPosition rather than at the position argument. It keeps
        // the item on the holder so that a later click hands the chooser the item this row now
        // shows.
        val item = getItem(
            holder.bindingAdapterPosition
        ).also {
            (holder as LatinLayoutItemViewHolder).item = it
        }

        with((holder as LatinLayoutItemViewHolder).binding) {

            radioButton.isChecked = item.isEnabled

            labelText.text = item.latinLayoutName
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LatinLayoutItemUi>() {

            override fun areItemsTheSame(
                oldItem: LatinLayoutItemUi,
                newItem: LatinLayoutItemUi
            ): Boolean {

                // Identity is the layout name alone and id is never checked, so two entries with
                // the same name count as the same row.
                return (oldItem.latinLayoutName == newItem.latinLayoutName)
            }

            override fun areContentsTheSame(
                oldItem: LatinLayoutItemUi,
                newItem: LatinLayoutItemUi
            ): Boolean {

                // Uses data class equality over id, name and isEnabled, so flipping isEnabled from
                // false to true marks the row as changed and rebinds it.
                return (oldItem == newItem)
            }
        }
    }
}
