/*
 * Splits a fixed spacing among the columns of a GridLayoutManager so every column keeps the same
 * width and inner gaps equal the spacing; with includeEdge the outer sides get margins too,
 * otherwise only the inner gaps do. Any other layout manager gets no offsets.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class GridSpacesItemDecoration(
        private val spacing: Int = 0,
        private val includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lm = (parent.layoutManager as? GridLayoutManager) ?: return
        val columnCount = lm.spanCount
        val position = parent.getChildAdapterPosition(view) // item position
        val column = lm.spanSizeLookup.getSpanIndex(position, columnCount) // item column

        // Example with spacing 30 and 3 columns: columns get left/right of 30/10, 20/20 and 10/30,
        // so edges and inner gaps are all 30; top and bottom take half each, whatever the
        // orientation.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / columnCount
            outRect.right = (column + 1) * spacing / columnCount

            outRect.top = spacing.times(0.5f).roundToInt()
            outRect.bottom = spacing.times(0.5F).roundToInt() // item bottom
        } else {
            when (lm.orientation) {
                RecyclerView.HORIZONTAL -> {
                    outRect.top = column * spacing / columnCount
                    outRect.bottom = spacing - (column + 1) * spacing / columnCount
                    if (position >= columnCount) {
                        outRect.left = spacing
                    }
                }
                RecyclerView.VERTICAL -> {
                    // The same 30 over 3 columns gives 0/20, 10/10 and 20/0. The leading gap is
                    // added only to items past the first columnCount positions, which leaves the
                    // first line flush.
                    outRect.left = column * spacing / columnCount
                    outRect.right = spacing - (column + 1) * spacing / columnCount
                    if (position >= columnCount) {
                        outRect.top = spacing
                    }
                }
            }
        }
    }
}
