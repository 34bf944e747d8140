/*
 * A keyboard hint panel that shows presenter-supplied title, description and button text and tells
 * its owner when to close. When attached to a window it routes body clicks to the presenter and
 * turns close events into a call to the dismiss listener. It binds the presenter's view state to
 * the text fields through the watcher at the STARTED lifecycle state, and only then reports the
 * screen as shown. The owner supplies the dismiss listener, and detaching clears it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewAiWriteHintBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@SuppressLint("ViewConstructor")
internal class AIWriteHintView @JvmOverloads constructor(
    context: KeyboardContextThemeWrapper,
    attrs: AttributeSet? = null,
) : LifecycleConstraintLayout(context = context, attrs = attrs), KoinComponent {

    internal val aiWriteHintPresenter: AIWriteHintPresenter by inject()

    private val binding =
        ViewAiWriteHintBinding.inflate(LayoutInflater.from(context), this)

    // The watcher forgets its last rendered state once the lifecycle is destroyed.
    private val watcher: ViewStateWatcher<AIWriteHintPresenter.ViewState> = run {
        // Holds the built watcher so the destroy observer, which is registered before the watcher
        // exists, can reach it; the trailing also block fills it in.
        var watcherRef: ViewStateWatcher<AIWriteHintPresenter.ViewState>? = null
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                watcherRef?.lastState = null
                watcherRef = null
            }
        })
        ViewStateWatcher.Builder<AIWriteHintPresenter.ViewState>().apply {
            // Each watch maps one view-state property to one text field, so pressButtonText lands
            // in actionText and descriptionText lands in footerText.
            watch(AIWriteHintPresenter.ViewState::pressButtonText) { binding.actionText.setText(it) }
            watch(AIWriteHintPresenter.ViewState::descriptionText) { binding.footerText.setText(it) }
            watch(AIWriteHintPresenter.ViewState::titleText) { binding.titleText.setText(it) }
        }.build().also { watcherRef = it }
    }

    private var dismissListener: (() -> Unit)? = null

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.keyboard_key_back_color))
        // A clickable view consumes its touches, so taps on the panel's background do not fall
        // through to views underneath.
        isClickable = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Tapping the body text, not the action text, is what sends the got-it call to the
        // presenter.
        binding.bodyText.setOnClickListener {
            aiWriteHintPresenter.onGotItClicked()
        }
        // With no dismiss listener set, a close event is dropped without effect.
        aiWriteHintPresenter.collectEvent(lifecycle) { event ->
            when (event) {
                is AIWriteHintPresenter.Event.OnHintClose -> dismissListener?.invoke()
            }
        }
        aiWriteHintPresenter.render(this, Lifecycle.State.STARTED, watcher)
        // Called last, so the event collection and state rendering above are already in place for
        // anything the presenter emits in response.
        aiWriteHintPresenter.onScreenShown()
    }

    override fun onDetachedFromWindow() {
        // Detaching drops the owner's callback, so after the view is attached again
        // setDismissListener must be called again before close events have any effect.
        dismissListener = null
        super.onDetachedFromWindow()
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    companion object {
        private const val INDEX = 0
    }

}
