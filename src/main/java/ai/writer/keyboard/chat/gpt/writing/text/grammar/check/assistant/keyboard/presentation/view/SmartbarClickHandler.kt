/*
 * Click listener that maps a fixed integer action code to a SmartbarView operation: 0 close, 1
 * retry, 2 improve, 3 reply, 4 tells the weakly held event listener about a dismissal, and any
 * other code hides hints.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.ImeUiHintType

import android.view.View

import androidx.core.view.isVisible

class SmartbarClickHandler(
    private val smartbar: SmartbarView,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> smartbar.onCloseTapped()
            1 -> smartbar.onRetryTapped()
            2 -> smartbar.onImproveTapped()
            3 -> smartbar.onReplyTapped()
            // The listener is held in a weak reference, so if it has already been collected the
            // dismissal is dropped without effect.
            4 -> smartbar.eventListenerRef.get()?.onDismissed()
            else -> {
                // Hide the reply hint
                val hintType = ImeUiHintType.REPLY
                val binding = smartbar.binding
                // hintType is always REPLY, so the branch depends only on REPLY's ordinal: ordinal
                // 1 clears the improve hint and its animation, 2 hides the reply hint and cancels
                // its pending job, and anything else falls back to resetHints.
                when (hintType.ordinal) {
                    1 -> {
                        binding.tvLineReplyHint.isVisible = false
                        binding.sbInlineImprove.clearAnimation()
                        smartbar.improveHintShown = false
                    }
                    2 -> {
                        binding.tvLineReplyHint.isVisible = false
                        smartbar.replyHintShown = false
                        smartbar.hintJob?.cancel()
                        smartbar.hintJob = null
                    }
                    else -> smartbar.resetHints()
                }
            }
        }
    }
}
