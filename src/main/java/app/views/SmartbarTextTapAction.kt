package app.views

import android.content.Context
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

/**
 * Tap listener of a text view; with onTapEffect the tap is felt as a keyboard tap.
 */
class SmartbarTextTapAction(
    private val view: TextView,
    private val onTapEffect: Boolean,
    private val context: Context,
) : View.OnClickListener {

    private var feedbackConstant = HapticFeedbackConstants.KEYBOARD_TAP

    /**
     * The tap is felt as [feedbackConstant], a HapticFeedbackConstants value.
     */
    constructor(view: TextView, feedbackConstant: Int, fragment: Fragment) : this(view, true, view.context) {
        this.feedbackConstant = feedbackConstant
    }

    override fun onClick(v: View?) {
        if (onTapEffect) view.performHapticFeedback(feedbackConstant)
    }
}
