package app.views

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView

/**
 * Tap listener of a text view; with onTapEffect the tap is felt as a keyboard tap.
 */
class SmartbarTextTapAction(
    private val view: TextView,
    private val onTapEffect: Boolean,
    private val context: Context,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (onTapEffect) view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
    }
}
