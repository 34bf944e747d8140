/*
 * Shows an unlock panel whose label and icon both post a keyboard-limit banner request to the
 * injected presenter. Events coming back from the presenter are collected against this view's
 * lifecycle and passed to handleEvent, which opens the banner and then tells the owner's callback.
 * Click handlers and event collection are set up on every attach, and the callback is dropped on
 * detach.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.KeyboardNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewAiTuneUnlockBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAIUnlockPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OpenAIUnlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LifecycleConstraintLayout(context, attrs), KoinComponent {

    /**
     * Holds a single owner callback that receives true once the banner has been opened; it is
     * cleared in onDetachedFromWindow.
     */
    private var eventListener: ((isVisible: Boolean) -> Unit)? = null

    private val binding = ViewAiTuneUnlockBinding.inflate(LayoutInflater.from(context), this)

    private val aiTuneUnlockPresenter by inject<OpenAIUnlockPresenter>()
    private val keyboardNavigator by inject<KeyboardNavigator>()

    init {
        // A clickable view consumes touches, so taps on empty parts of the panel do not reach
        // views underneath.
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.f3f5f7))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Inside these lambdas, this is the view itself, so both targets post the same event.
        binding.labelText.setOnClickListener { showKeyboardLimitBanner(this) }
        binding.iconView.setOnClickListener { showKeyboardLimitBanner(this) }

        // Collection is tied to the view's lifecycle and starts again on each attach.
        aiTuneUnlockPresenter.collectEvent(lifecycle) { event ->
            handleEvent(event)
        }
    }

    override fun onDetachedFromWindow() {
        eventListener = null
        super.onDetachedFromWindow()
    }

    /**
     * Replaces any earlier callback, because only one is kept.
     */
    fun setEventListener(onDismiss: (isVisible: Boolean) -> Unit) {
        this.eventListener = onDismiss
    }

    internal fun handleEvent(event: OpenAIUnlockPresenter.Event) {
        when (event) {
            is OpenAIUnlockPresenter.Event.ShowBannerEvent -> {
                // Navigation happens before the callback runs; if no callback is set, only the
                // navigation takes place.
                keyboardNavigator.navigateToBanner(context, event.placementData)
                eventListener?.invoke(true)
            }
        }
    }

    companion object {
        fun showKeyboardLimitBanner(view: OpenAIUnlockView) {
            // The event is posted rather than handled here, so the banner opens only after
            // collection delivers it to handleEvent.
            view.aiTuneUnlockPresenter.post(
                OpenAIUnlockPresenter.Event.ShowBannerEvent(BannerPlacement.KEYBOARD_LIMIT)
            )
        }
    }
}
