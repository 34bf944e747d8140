/*
 * Adds space around rows bound by PromptsLabelAdapter in a RecyclerView and leaves every other
 * row's offsets untouched.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.toPx

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PromptsLabelItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // findContainingViewHolder returns null for a view that is not in this list, and such a
        // view gets no offset.
        val holder = parent.findContainingViewHolder(view)
        // Only the label row of PromptsLabelAdapter gets offsets.
        if (holder == null || holder.bindingAdapter !is PromptsLabelAdapter) return

        // Top gets 24, against 16 for the popular label, while left, right and bottom match it;
        // each value goes through toPx.
        outRect.set(16.toPx, 24.toPx, 16.toPx, 8.toPx)
    }
}
