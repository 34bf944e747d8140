/*
 * Spaces out PromptsAdapter rows with 16dp on the left and right and 8dp above and below. The top
 * gap is dropped on the first row and the bottom gap on the last, so neighbouring rows end up 16dp
 * apart. Rows from other adapters get no offset.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.dpToPx

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PromptsItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        val holder = parent.findContainingViewHolder(view)
        if (holder == null || holder.bindingAdapter !is PromptsAdapter) return

        val margin8 = dpToPx(8)
        val margin16 = dpToPx(16)

        val adapter = holder.bindingAdapter
        val count = adapter?.itemCount ?: 0
        val itemIndex = holder.bindingAdapterPosition
        // With three items, index 0 gets top 0 and bottom 8, index 2 gets top 8 and bottom 0, and
        // index 1 gets 8 on both. A single item matches index 0 first, so it keeps its bottom 8.
        when (itemIndex) {
            0 -> outRect.set(margin16, 0, margin16, margin8)
            count - 1 -> outRect.set(margin16, margin8, margin16, 0)
            else -> outRect.set(margin16, margin8, margin16, margin8)
        }
    }
}
