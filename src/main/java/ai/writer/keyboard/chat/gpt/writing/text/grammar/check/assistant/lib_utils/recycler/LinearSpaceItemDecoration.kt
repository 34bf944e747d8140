/*
 * Adds spacing around items of a RecyclerView that uses a LinearLayoutManager. The first and last
 * items get edge on their outer side. Every side facing a neighbour gets half of spacing, so the
 * two halves add up to the full gap. Orientation decides whether left/right or top/bottom are set.
 * Other layout managers get no offsets.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.recycler

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LinearSpaceItemDecoration(
    @Px private val edge: Int,
    @Px private val spacing: Int
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as? LinearLayoutManager
        layoutManager?.let {
            val orientation = layoutManager.orientation
            // getChildAdapterPosition returns NO_POSITION (-1) for a view without an adapter
            // position, and that value falls into the middle-item branch below.
            val pos = parent.getChildAdapterPosition(view)

            // For example, vertical with edge 16 and spacing 10: the first item gets top 16,
            // bottom 5; middle items get 5 and 5; the last item gets top 5, bottom 16. Odd spacing
            // loses a pixel, since 9 / 2 = 4.
            if(pos == 0) {
                when(orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.left = edge
                        outRect.right = spacing / 2
                    }
                    RecyclerView.VERTICAL -> {
                        outRect.top = edge
                        outRect.bottom = spacing / 2
                    }
                }
            } else if(pos == state.itemCount - 1) {
                when(orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.left = spacing / 2
                        outRect.right = edge
                    }
                    RecyclerView.VERTICAL -> {
                        outRect.top = spacing / 2
                        outRect.bottom = edge
                    }
                }
            } else {
                when(orientation) {
                    RecyclerView.HORIZONTAL -> {
                        outRect.left = spacing / 2
                        outRect.right = spacing / 2
                    }
                    RecyclerView.VERTICAL -> {
                        outRect.top = spacing / 2
                        outRect.bottom = spacing / 2
                    }
                }
            }

        }

    }
}
