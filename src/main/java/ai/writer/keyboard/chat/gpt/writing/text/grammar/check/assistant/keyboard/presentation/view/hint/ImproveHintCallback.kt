/*
 * Wraps a consumer as a function value built for AIImproveHintView. onEvent calls the view's
 * dismiss listener on a close event when a listener is set. The two text factories write a
 * spannable into the view's binding.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

import android.text.SpannableString

internal class ImproveHintCallback<T>(
    private val consume: (T) -> Unit,
) : (T) -> Unit {

    override fun invoke(state: T) {
        consume(state)
    }

    companion object {

        fun onEvent(
            view: AIImproveHintView,
        ): ImproveHintCallback<AIImproveHintPresenter.Event> = ImproveHintCallback { event ->
            when (event) {
                is AIImproveHintPresenter.Event.OnHintClose -> view.dismissListener?.invoke()
            }
        }

        fun onPressButtonTextChanged(
            view: AIImproveHintView,
        ): ImproveHintCallback<SpannableString> = ImproveHintCallback { state ->
            view.binding.actionText.setText(state)
        }

        /**
         * The title text is written into bodyText, not into a separate title field.
         */
        fun onTitleTextChanged(
            view: AIImproveHintView,
        ): ImproveHintCallback<SpannableString> = ImproveHintCallback { state ->
            view.binding.bodyText.setText(state)
        }
    }
}
