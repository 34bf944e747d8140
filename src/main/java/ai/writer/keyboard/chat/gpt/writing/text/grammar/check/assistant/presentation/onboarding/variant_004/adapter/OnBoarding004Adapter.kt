/*
 * Shows onboarding items as images in a RecyclerView, with ListAdapter diffing each submitted list
 * through DIFF_CALLBACK. onCreateViewHolder inflates the item binding and wraps it in an
 * OnBoarding004ItemViewHolder. onBindViewHolder casts the holder back to that type and sets the
 * item's image resource.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.databinding.ItemOnboarding004Binding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004.OnBoarding004ItemUi

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class OnBoarding004Adapter :
    ListAdapter<OnBoarding004ItemUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemOnboarding004Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OnBoarding004ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast succeeds because onCreateViewHolder only ever returns
        // OnBoarding004ItemViewHolder; any other holder type would throw ClassCastException.
        with(holder as OnBoarding004ItemViewHolder) {
            // Reads the item at the holder's current adapter position instead of the position
            // argument.
            val item = getItem(bindingAdapterPosition)
            with(binding) {
                image.setImageResource(item.imageRes)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<OnBoarding004ItemUi>() {
            // Items match only when they are fully equal, so an item with any changed field counts
            // as a removal plus an insertion. areContentsTheSame is then reached only for equal
            // items and returns true.
            override fun areItemsTheSame(oldItem: OnBoarding004ItemUi, newItem: OnBoarding004ItemUi): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: OnBoarding004ItemUi, newItem: OnBoarding004ItemUi): Boolean =
                oldItem == newItem
        }
    }
}
