/*
 * Spaces the items of a horizontal list by adding a gap beside each item. Inner sides get the full
 * gap and the outer edges of the first and last items get none, so two neighbours end up 2 × gap
 * apart.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.toPx

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class CategoriesItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewHolder = parent.getChildViewHolder(view) ?: return

        val gap = 4.toPx
        // With no adapter this is -1, which equals NO_POSITION, so an item without a position then
        // takes the last-item branch. With one item, position 0 matches the first branch before
        // this one.
        val lastPosition = (parent.adapter?.itemCount?.minus(1)) ?: -1
        val position = viewHolder.bindingAdapterPosition

        when (position) {
            0 -> {
                // Adds padding for the first item.
                outRect.set(0, 0, gap, 0)
            }

            lastPosition -> {
                // Adds padding for the last item.
                outRect.set(gap, 0, 0, 0)
            }

            else -> {
                // Middle items take the gap on both sides.
                outRect.set(gap, 0, gap, 0)
            }
        }
    }
}
