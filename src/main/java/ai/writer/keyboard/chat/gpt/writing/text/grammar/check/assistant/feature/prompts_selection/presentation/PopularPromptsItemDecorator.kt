/*
 * Adds horizontal gaps between popular prompt cards and nothing at the list's outer edges. A
 * neighbouring pair ends up 2 × gap apart.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.toPx

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PopularPromptsItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val viewHolder = parent.getChildViewHolder(view) ?: return
        // Views bound by any other adapter get no offsets from this decorator.
        if (viewHolder.bindingAdapter !is PopularPromptsAdapter) return

        val gap = 4.toPx
        // In the popular row the parent's adapter is PopularPromptsAdapter itself, so with 5
        // prompts lastPosition is 4.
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
                // Every card between the first and the last gets the gap on both sides.
                outRect.set(gap, 0, gap, 0)
            }
        }
    }
}
