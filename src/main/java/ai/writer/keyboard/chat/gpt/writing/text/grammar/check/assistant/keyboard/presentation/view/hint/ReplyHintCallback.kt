/*
 * Wraps a consumer as a function value built for AIReplyHintView. onEvent calls the view's dismiss
 * listener on a close event when a listener is set. The two text factories write a spannable into
 * the view's binding.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

import android.text.SpannableString

internal class ReplyHintCallback<T>(
    private val consume: (T) -> Unit,
) : (T) -> Unit {

    override fun invoke(state: T) {
        consume(state)
    }

    companion object {

        fun onEvent(
            view: AIReplyHintView
        ): ReplyHintCallback<AIReplyHintPresenter.Event> = ReplyHintCallback { event ->
            when (event) {
                is AIReplyHintPresenter.Event.OnHintClose -> view.dismissListener?.invoke()
            }
        }

        fun onPressButtonTextChanged(
            view: AIReplyHintView,
        ): ReplyHintCallback<SpannableString> = ReplyHintCallback { state ->
            view.binding.actionText.setText(state)
        }

        /**
         * As in the improve variant, the title text goes into bodyText.
         */
        fun onTitleTextChanged(
            view: AIReplyHintView,
        ): ReplyHintCallback<SpannableString> = ReplyHintCallback { state ->
            view.binding.bodyText.setText(state)
        }
    }
}
