/*
 * Adds system bar insets to a base padding: kind 0 pads the bottom for the navigation bar, kind 1
 * pads the top for the status bar, and any other kind pads both. Left and right padding are kept,
 * and the insets are returned unchanged.
 */
package app.insets

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

class InsetsPaddingListener(val kind: Int) : (View, WindowInsetsCompat, Rect) -> Any? {

    override fun invoke(v: View, insets: WindowInsetsCompat, padding: Rect): Any? {
        when (kind) {
            0 -> {
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                // Adding to the base Rect, not to the view's current padding, stops repeated
                // dispatches from stacking: base 16 plus inset 48 gives 64 every time.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, padding.bottom + bottomInset)
            }
            1 -> {
                val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                v.setPadding(v.paddingLeft, padding.top + topInset, v.paddingRight, v.paddingBottom)
            }
            else -> {
                val topInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.setPadding(v.paddingLeft, padding.top + topInset, v.paddingRight, padding.bottom + bottomInset)
            }
        }
        return insets
    }
}
