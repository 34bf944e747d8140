/*
 * Shows every popular prompt inside one outer row, which holds a horizontal inner list that snaps
 * page by page and is backed by PopularPromptsAdapter. Set prompts, then call
 * notifyPromptsChanged. Binding and attaching both hand the list to the inner adapter through
 * bindPrompts, which also scrolls to selectedPosition. When the row is recycled, the first fully
 * visible inner item is kept as the new selectedPosition and reported through
 * onSavePopularPromptPosition. The click callbacks are passed straight through to the inner
 * adapter.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding.ItemPromptsHorizontalBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model.PromptItem

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

class PopularAdapter(
    private val context: Context,
    private var selectedPosition: Int,
    private val onPromptClicked: (promptItem: PromptItem) -> Unit,
    private val onFavouriteClicked: (promptItem: PromptItem) -> Unit,
    private val onSavePopularPromptPosition: (position: Int) -> Unit
) : RecyclerView.Adapter<PopularAdapter.PopularViewHolder>() {

    /**
     * Assigning prompts sends no notify call. An empty list hides the row.
     */
    var prompts: List<PromptItem> = emptyList()
    var recyclerView: RecyclerView? = null
    var boundViewHolder: PopularViewHolder? = null

    override fun getItemCount(): Int {
        // The whole list lives in one row, so the count is 1 for any non-empty list. For example,
        // 12 prompts still give 1.
        return if (prompts.isNotEmpty()) 1 else 0
    }

    /**
     * notifyDataSetChanged rebinds the single row, and the rebind resubmits the current prompts to
     * the inner list.
     */
    fun notifyPromptsChanged() = notifyDataSetChanged()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularViewHolder {
        return PopularViewHolder(
            ItemPromptsHorizontalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


    inner class PopularViewHolder(
         val binding: ItemPromptsHorizontalBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This setup runs once per holder, so a recycled holder keeps its layout manager, inner
         * adapter, decorator and snap helper.
         */
        init {
            val llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.promptsRecycler.setLayoutManager(llm)


            binding.promptsRecycler.adapter = PopularPromptsAdapter(
                onPromptClicked = onPromptClicked,
                onFavouriteClicked = onFavouriteClicked
            )

            binding.promptsRecycler.addItemDecoration(PopularPromptsItemDecorator())

            // After a fling, PagerSnapHelper settles the list on a single prompt.
            PagerSnapHelper().attachToRecyclerView(binding.promptsRecycler)

        }

        fun bindPrompts(prompts: List<PromptItem>) {
            (binding.promptsRecycler.adapter as? PopularPromptsAdapter)
                ?.submitList(prompts)

            val layoutManager = binding.promptsRecycler.layoutManager as? LinearLayoutManager

            layoutManager?.apply {
                // An offset of 0 puts the prompt at selectedPosition flush with the list's start
                // edge.
                scrollToPositionWithOffset(selectedPosition, 0)
            }
        }

    }


    override fun onBindViewHolder(holder: PopularViewHolder, position: Int) {
        // bindPrompts runs on bind and again on attach to window, so a row that reappears without
        // a rebind still gets the current list and position.
        holder.bindPrompts(prompts)
    }

    // Override the onAttachedToRecyclerView method to set the RecyclerView reference
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    // Override the onDetachedFromRecyclerView method to clear the RecyclerView reference
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    // This method is called when a view is being recycled
    override fun onViewRecycled(holder: PopularViewHolder) {

        val layoutManager = holder.binding.promptsRecycler.layoutManager
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        // The fallback of 0 covers only a missing LinearLayoutManager. If no item is fully
        // visible, the call itself returns NO_POSITION (-1), and that value is stored.
        val firstVisibleItemPosition = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0
        selectedPosition = firstVisibleItemPosition
        onSavePopularPromptPosition(firstVisibleItemPosition)
    }


    override fun onViewAttachedToWindow(holder: PopularViewHolder) {
        // Only the most recently attached holder is kept, and it is cleared again when the holder
        // detaches.
        this.boundViewHolder = holder  // Store the reference to the ViewHolder
        holder.bindPrompts(prompts)
    }

    // Override the onViewDetachedFromWindow method to clear the ViewHolder reference
    override fun onViewDetachedFromWindow(holder: PopularViewHolder) {
        this.boundViewHolder = null  // Clear the reference to the ViewHolder
    }

}
