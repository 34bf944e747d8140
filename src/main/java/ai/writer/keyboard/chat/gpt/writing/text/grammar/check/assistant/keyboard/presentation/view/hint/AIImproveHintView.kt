/*
 * Shows a clickable, dimmed hint overlay inside the keyboard and connects it to a presenter
 * resolved from Koin. Presenter view state reaches the two text views through a ViewStateWatcher.
 * Clicking the title text asks the presenter to close the hint, and any presenter event calls the
 * host's dismiss listener. All wiring happens in onAttachedToWindow, and detaching drops the
 * listener.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewAiTuneHintBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout

import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

internal class AIImproveHintView @JvmOverloads constructor(
    context: KeyboardContextThemeWrapper,
    attrs: AttributeSet? = null
) : LifecycleConstraintLayout(context, attrs), KoinComponent {

    private val binding = ViewAiTuneHintBinding.inflate(LayoutInflater.from(context), this)
    private var dismissListener: (() -> Unit)? = null

    /**
     * Maps state onto the views: pressButtonText goes to the titleText view and the state's
     * titleText goes to bodyText. The local reference lets the destroy observer clear lastState so
     * the last rendered state is released.
     */
    private val viewStateWatcher: ViewStateWatcher<AIImproveHintPresenter.ViewState> = run {
        var watcherRef: ViewStateWatcher<AIImproveHintPresenter.ViewState>? = null
        // Release the watcher's held state once the lifecycle is destroyed
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                watcherRef?.lastState = null
                watcherRef = null
            }
        })
        ViewStateWatcher.Builder<AIImproveHintPresenter.ViewState>()
            .apply {
                watch(AIImproveHintPresenter.ViewState::pressButtonText) { spannableString ->
                    binding.titleText.text = spannableString
                }
                watch(AIImproveHintPresenter.ViewState::titleText) { binding.bodyText.text = it }
            }
            .build()
            .also { watcherRef = it }
    }

    /**
     * Being clickable makes the overlay consume touches so they do not pass to views beneath it.
     */
    init {
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.black_00_80))
    }

    /**
     * Resolved from Koin on first access, which is the first onAttachedToWindow; the same instance
     * is reused afterwards.
     */
    private val presenterLazy = lazy(SYNCHRONIZED) { get<AIImproveHintPresenter>() }
    internal val aiTuneHintPresenter by presenterLazy

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding.titleText.setOnClickListener {
            aiTuneHintPresenter.onGotItClicked()
        }

        // Every event, whatever its type, triggers dismissal; collection is bound to this view's
        // lifecycle.
        aiTuneHintPresenter.collectEvent(lifecycle) {
            dismissListener?.invoke()
        }
        aiTuneHintPresenter.render(this, Lifecycle.State.STARTED, viewStateWatcher)
        // Runs after collectEvent and render are set up, so the state and events it produces
        // already have receivers.
        aiTuneHintPresenter.onScreenShown()
    }

    override fun onDetachedFromWindow() {
        // Clearing the listener keeps a detached view from calling back into its host.
        dismissListener = null
        super.onDetachedFromWindow()
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }
}
