/*
 * Adds space around rows bound by PopularLabelAdapter in a RecyclerView and leaves every other
 * row's offsets untouched.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.toPx

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PopularLabelItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // findContainingViewHolder returns null for a view that is not in this list, and such a
        // view gets no offset.
        val holder = parent.findContainingViewHolder(view)
        // Only the label row of PopularLabelAdapter gets offsets.
        if (holder == null || holder.bindingAdapter !is PopularLabelAdapter) return

        // Left, top and right get 16 and bottom gets 8, each passed through toPx, so the label
        // sits closer to the rows under it than to what is above.
        outRect.set(16.toPx, 16.toPx, 16.toPx, 8.toPx)
    }
}
