/*
 * Shows onboarding items in a RecyclerView: ListAdapter diffs each submitted list with
 * DIFF_CALLBACK, onCreateViewHolder inflates one item layout per holder, and onBindViewHolder sets
 * only the image.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.ItemOnboarding003Binding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003.OnBoarding003ItemUi

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

internal class OnBoarding003Adapter :
    ListAdapter<OnBoarding003ItemUi, OnBoarding003ItemViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnBoarding003ItemViewHolder {
        // Passing false lets RecyclerView attach the view itself, while parent still supplies the
        // layout params.
        val binding = ItemOnboarding003Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnBoarding003ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OnBoarding003ItemViewHolder, position: Int) {
        // Uses bindingAdapterPosition rather than position, and getItem throws if it is
        // NO_POSITION (-1).
        val item = getItem(holder.bindingAdapterPosition)
        val viewBinding = holder.binding
        viewBinding.image.setImageResource(item.imageId)
    }

    companion object {

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<OnBoarding003ItemUi> =
            object : DiffUtil.ItemCallback<OnBoarding003ItemUi>() {
                // Both checks use equals, so an item that is not equal to an old one shows as a
                // removal plus an insertion, never as a change.
                override fun areItemsTheSame(
                    oldItem: OnBoarding003ItemUi,
                    newItem: OnBoarding003ItemUi
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: OnBoarding003ItemUi,
                    newItem: OnBoarding003ItemUi
                ): Boolean = oldItem == newItem
            }
    }
}
