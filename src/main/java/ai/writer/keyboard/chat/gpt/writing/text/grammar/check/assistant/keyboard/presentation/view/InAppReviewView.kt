/*
 * Shows an in-app review prompt inside the keyboard, passing its two button taps to an injected
 * presenter and reacting to the events that presenter emits. Button listeners and event collection
 * are set up each time the view is attached, with collection tied to the view's own lifecycle.
 * Both event kinds notify the dismiss listener, and the start-review event also asks the navigator
 * to open the review prompt.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.KeyboardNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewInAppReviewBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.InappReviewPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnDismissListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout

import android.util.AttributeSet
import android.view.LayoutInflater

import kotlin.jvm.JvmOverloads

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InAppReviewView @JvmOverloads constructor(
    context: KeyboardContextThemeWrapper,
    attrs: AttributeSet? = null,
) : LifecycleConstraintLayout(context, attrs), KoinComponent {
    private val presenter: InappReviewPresenter by inject()
    private val navigator: KeyboardNavigator by inject()
    private val binding = ViewInAppReviewBinding.inflate(LayoutInflater.from(context), this)

    private var dismissListener: OnDismissListener? = null


    init {
        setBackgroundColor(context.getColor(R.color.keyboard_background))
        // Being clickable makes the view consume touches that miss its buttons, so they do not
        // reach whatever lies behind it.
        isClickable = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.laterButton.setOnClickListener { onSecondaryClick() }
        binding.rateButton.setOnClickListener { onPrimaryClick() }
        // Events are delivered through the view's lifecycle, so nothing is handled while the view
        // is detached.
        collectEvent(presenter, lifecycle, ::handleEvent)
    }

    override fun onDetachedFromWindow() {
        // After detaching, events still reach handleEvent but notify nobody until setEventListener
        // is called again.
        dismissListener = null
        super.onDetachedFromWindow()
    }

    private fun onPrimaryClick() {
        presenter.onRateAppClicked()
    }

    private fun onSecondaryClick() {
        presenter.onLateAppClicked()
    }


    /**
     * The listener is notified before navigating, so the prompt is dismissed first. With no
     * listener set, the safe call skips it, but navigation still happens.
     */
    internal fun handleEvent(event: InappReviewPresenter.Event) {
        when (event) {
            is InappReviewPresenter.Event.StartInappReviewEvent -> {
                dismissListener?.onDismiss()
                navigator.navigateToReviewPrompt(context)
            }

            is InappReviewPresenter.Event.StartDismissInappReviewEvent -> {
                dismissListener?.onDismiss()
            }
        }
    }

    fun setEventListener(listener: OnDismissListener) {
        dismissListener = listener
    }
}
