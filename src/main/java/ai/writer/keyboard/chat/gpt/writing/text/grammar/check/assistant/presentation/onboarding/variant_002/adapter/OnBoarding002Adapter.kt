/*
 * Shows onboarding pages in a RecyclerView list, inflating one image view holder per page and
 * setting its drawable from the item's image id. ListAdapter diffs each submitted list against the
 * current one using the callback below and then updates only the changed rows.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.ItemOnboarding002Binding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.OnBoarding002ItemUi

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class OnBoarding002Adapter : ListAdapter<OnBoarding002ItemUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemOnboarding002Binding.inflate(LayoutInflater.from(parent.context), parent, false).let { OnBoarding002ItemViewHolder(it) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looks up the item by the holder's current binding-adapter position rather than by the
        // position argument.
        val item = getItem((holder as OnBoarding002ItemViewHolder).bindingAdapterPosition)
        holder.binding.image.setImageResource(item.imageId)
    }

    companion object {
        /**
         * Both checks use the item's equality, so a changed item is diffed as a removal plus an
         * insertion, never as an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoarding002ItemUi>() {
            override fun areItemsTheSame(oldItem: OnBoarding002ItemUi, newItem: OnBoarding002ItemUi): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: OnBoarding002ItemUi, newItem: OnBoarding002ItemUi): Boolean {
                return oldItem == newItem
            }
        }
    }
}
