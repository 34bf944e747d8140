/*
 * Shows PromptItem rows in a RecyclerView, each with a title, a subtitle and a favourite icon, and
 * reports taps on a row and on its icon to two separate callbacks. New lists are diffed through
 * DIFF_CALLBACK, so rows are matched by prompt id and only the changed ones are rebound.
 * onCreateViewHolder builds the binding by hand and fails loudly if a child view is missing. Each
 * holder looks up its item by adapter position when it is clicked, not when it is bound.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding.ItemPromptBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model.PromptItem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

class PromptsAdapter(
    private val onPromptClicked: (PromptItem) -> Unit,
    private val onFavouriteClicked: (PromptItem) -> Unit,
) :
    ListAdapter<PromptItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * areItemsTheSame matches rows by prompt id. For rows that match, areContentsTheSame
         * compares whole PromptItems to decide whether the row is rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PromptItem>() {
            override fun areContentsTheSame(oldItem: PromptItem, newItem: PromptItem): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: PromptItem, newItem: PromptItem): Boolean =
                oldItem.prompt.id == newItem.prompt.id

        }
    }

    inner class PromptViewHolder(val binding: ItemPromptBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The position is read at click time, so a row that has moved still reports its
            // current item. NO_POSITION, for a row being removed or not yet laid out, is skipped
            // rather than passed to getItem.
            binding.root.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onPromptClicked(getItem(it)) } }
            binding.ivFavourite.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { onFavouriteClicked(getItem(it)) } }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_prompt, parent, false)
        // Id of the child view that is looked up next, reported if it is missing
        var missingId = R.id.ivFavourite
        val ivFavourite = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFavourite)
        if (ivFavourite != null) {
            missingId = R.id.tvSubtitle
            val tvSubtitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvSubtitle)
            if (tvSubtitle != null) {
                missingId = R.id.tvTitle
                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle)
                if (tvTitle != null) {
                    // The cast requires the root of item_prompt to be a ConstraintLayout; any
                    // other root throws ClassCastException here.
                    val binding = ItemPromptBinding(view as ConstraintLayout, ivFavourite, tvSubtitle, tvTitle)
                    return PromptViewHolder(binding)
                }
            }
        }
        // Reached only when a lookup returns null. For example, if tvSubtitle is absent, missingId
        // holds tvSubtitle's id and that resource name goes in the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder never returns any other holder type.
        holder as PromptViewHolder
        val item = getItem(position)
        holder.binding.apply {
            tvTitle.text = item.prompt.title
            tvSubtitle.text = item.prompt.subtitle
            // Favourite / not favourite icon
            ivFavourite.setImageResource(
                if (item.isFavourite) R.drawable.ic_favourite else R.drawable.ic_favourite_off
            )
        }
    }
}
