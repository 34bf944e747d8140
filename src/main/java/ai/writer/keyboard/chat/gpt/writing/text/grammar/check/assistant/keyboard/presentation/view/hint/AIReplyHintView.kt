/*
 * A keyboard panel that shows a title and an action label taken from a presenter's view state, and
 * lets its owner react when the presenter asks to close the hint. The presenter is fetched from
 * Koin on first use. Each time the view is attached, it wires title taps to the presenter,
 * collects presenter events, renders state through the watcher and then reports that the screen
 * was shown. The owner's dismiss callback is set from outside and dropped on detach.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewAiReplyHintBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AIReplyHintView @JvmOverloads constructor(
    context: KeyboardContextThemeWrapper,
    attrs: AttributeSet? = null
) : LifecycleConstraintLayout(context, attrs), KoinComponent {

    /**
     * Inflates the layout with this view as the parent, so the bound views sit inside this panel.
     */
    private val binding = ViewAiReplyHintBinding.inflate(LayoutInflater.from(context), this)
    internal val presenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AIReplyHintPresenter>()
    }

    private val watcher: ViewStateWatcher<AIReplyHintPresenter.ViewState>

    private var dismissListener: (() -> Unit)? = null

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.ai_reply_hint_background))
        // A clickable view consumes its touches, so taps on empty parts of the panel don't reach
        // views behind it.
        isClickable = true

        // The lifecycle observer is created before the watcher exists, so it reaches the watcher
        // through this local, which the build step below fills.
        var innerWatcher: ViewStateWatcher<AIReplyHintPresenter.ViewState>? = null
        // Releases the watcher's cached state once the view's lifecycle is destroyed
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                innerWatcher?.lastValue = null
                innerWatcher = null
            }
        })
        watcher = ViewStateWatcher.Builder<AIReplyHintPresenter.ViewState>()
            .watch(AIReplyHintPresenter.ViewState::pressButtonText) {
                binding.actionText.setText(it)
            }
            .watch(AIReplyHintPresenter.ViewState::titleText) {
                binding.titleText.setText(it)
            }
            .build()
            .also { innerWatcher = it }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Tapping the title counts as the "got it" action.
        binding.titleText.setOnClickListener { presenter.onGotItClicked() }

        presenter.collectEvent(lifecycle) { event ->
            when (event) {
                // If no listener is set, for example after a detach, the close event does nothing
                // here.
                AIReplyHintPresenter.Event.OnHintClose -> dismissListener?.invoke()
            }
        }
        presenter.render(this, Lifecycle.State.STARTED, watcher)
        presenter.onScreenShown()
    }

    override fun onDetachedFromWindow() {
        // A later reattach needs setDismissListener to be called again.
        dismissListener = null
        super.onDetachedFromWindow()
    }

    fun setDismissListener(listener: () -> Unit) {
        // Only one listener is kept, and each call replaces the previous one.
        this.dismissListener = listener
    }
}
