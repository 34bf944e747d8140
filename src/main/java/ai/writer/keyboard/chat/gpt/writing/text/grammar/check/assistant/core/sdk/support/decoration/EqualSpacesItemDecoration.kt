/*
 * Spaces items of a list or grid evenly, so the gaps between neighbours match the outer margins:
 * each item takes left and top space, and only the last item, column or row adds the closing right
 * or bottom space. The mode is chosen from the layout manager once and then cached.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EqualSpacesItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    /**
     * -1 until the first offset request detects the mode; it is not reset later.
     */
    private var orientation = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildViewHolder(view).bindingAdapterPosition

        val itemCount: Int = state.itemCount

        val layoutManager = parent.layoutManager ?: return

        if (orientation == -1) {
            orientation = if (layoutManager is GridLayoutManager) {
                GRID
            } else if (layoutManager.canScrollHorizontally()) {
                HORIZONTAL
            } else {
                VERTICAL
            }
        }

        when (orientation) {
            HORIZONTAL -> {
                outRect.left = spacing
                // Only the last item adds the right edge, since each item already has a left gap.
                outRect.right = if (position == itemCount - 1) spacing else 0
                outRect.top = spacing
                outRect.bottom = spacing
            }
            VERTICAL -> {
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing
                outRect.bottom = if (position == itemCount - 1) spacing else 0
            }
            GRID -> {
                if (layoutManager is GridLayoutManager) {

                    val columnCount = layoutManager.spanCount
                    // last row may be only partly filled
                    val rowCount = (itemCount + columnCount - 1) / columnCount
                    outRect.left = spacing
                    // The column is position modulo spanCount, which assumes one span per item;
                    // with 5 items and 2 columns, rowCount is 3, position 3 gets a right gap and
                    // position 4 a bottom gap.
                    outRect.right = if (position % columnCount == columnCount - 1) spacing else 0
                    outRect.top = spacing
                    outRect.bottom = if (position / columnCount == rowCount - 1) spacing else 0
                }

            }
        }
    }

    companion object {
        // layout modes, detected once from the layout manager
        private const val HORIZONTAL = 0
        private const val VERTICAL = 1
        private const val GRID = 2
    }
}
