/*
 * Scrolls a dots indicator's pager, with animation, to the clicked dot's item when its dots are
 * clickable and that item exists, casting the indicator to the subtype picked by kind.
 */
package app.dots

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

/**
 * Moves the pager of [indicator] to the dot at [index] when its dots are clickable.
 * [kind] selects the indicator type: 0 for [DotsIndicator], 1 for [SpringDotsIndicator],
 * anything else for [WormDotsIndicator].
 */
class DotsIndicatorClickListener(
    val indicator: BaseDotsIndicator,
    val index: Int,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each branch casts indicator, so a kind that doesn't match its real type throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val dotsIndicator = indicator as DotsIndicator
                // A null pager counts as zero items and fails this check, so the assertion below
                // only runs when a pager was present here; index 3 with 3 items is rejected.
                if (dotsIndicator.dotsClickable && index < (dotsIndicator.pager?.count ?: 0)) {
                    dotsIndicator.pager!!.setCurrentItem(index, true)
                }
            }
            1 -> {
                val springDotsIndicator = indicator as SpringDotsIndicator
                if (springDotsIndicator.dotsClickable && index < (springDotsIndicator.pager?.count
                        ?: 0)
                ) {
                    springDotsIndicator.pager!!.setCurrentItem(index, true)
                }
            }
            else -> {
                val wormDotsIndicator = indicator as WormDotsIndicator
                if (wormDotsIndicator.dotsClickable && index < (wormDotsIndicator.pager?.count
                        ?: 0)
                ) {
                    wormDotsIndicator.pager!!.setCurrentItem(index, true)
                }
            }
        }
    }
}
