/*
 * A keyboard panel that shows AI text generation and relays it to an injected presenter. User taps
 * and text from the keyboard go to the presenter, and the presenter's events come back as
 * progress, error and result screens or are passed on to an outside listener. Attaching to a
 * window wires the click handlers, starts collecting events and keyboard text, and then requests a
 * generation. The presenter's source text is shared state: setText and the keyboard text flow
 * write it, and detaching clears it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Presets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewAiGenerateContainerBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.keyboardContext
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiGeneratePresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnOpenAiGenerateContainerListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyInsets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.copyToClipboard

import android.os.Build
import android.view.LayoutInflater
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A ConstraintLayout that carries its own lifecycle, used here to scope event collection and
 * coroutines, and that gets its presenter through Koin.
 */
class OpenAiGenerateContainerView(context: KeyboardContextThemeWrapper) :
    LifecycleConstraintLayout(context, null), KoinComponent {

    /**
     * Nullable, so every forwarded event goes through a safe call and is dropped while no listener
     * is set; detaching sets it back to null.
     */
    @JvmField
    internal var eventListener: OnOpenAiGenerateContainerListener? = null

    /**
     * Inflated with this view as the parent, so the layout's children are added here at
     * construction time.
     */
    internal val binding = ViewAiGenerateContainerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Resolved lazily through Koin on first use, which happens in onAttachedToWindow or in a
     * setter, whichever comes first.
     */
    private val openAiReplayPresenter: OpenAiGeneratePresenter by inject()

    init {
        // Being clickable makes this panel consume touches on its background, so they do not reach
        // views behind it.
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground))
    }

    /**
     * The super call runs first. Each attach then sets the click listeners again, launches another
     * text collector and sends another generation request.
     */
    override fun onAttachedToWindow() = super.onAttachedToWindow().also {
        applyInsets()
        binding.iconView.setOnClickListener {
            openAiReplayPresenter.onBackEdit()
        }
        binding.bodyText.setOnClickListener {
            openAiReplayPresenter.onApplyClicked()
        }
        binding.copyIcon.setOnClickListener {
            openAiReplayPresenter.onCopy()
        }
        binding.sparkleView.setOnClickListener {
            openAiReplayPresenter.onReloadResult()
        }
        // Presenter events are delivered to handleEvent only while the lifecycle allows
        // collection.
        collectEvent(openAiReplayPresenter, lifecycle, ::handleEvent)

        // Mirrors non-empty keyboard text into the source text once typing pauses.
        lifecycleScope.launch {
            // If the user types "hi" and pauses, "hi" is emitted once after 500 ms. Empty text is
            // filtered out, so clearing the field keeps the last source text, and collectLatest
            // drops an update that is still pending when a newer value arrives.
            keyboardContext(this@OpenAiGenerateContainerView).textFlow
                .debounce(500L)
                .filter { it.isNotEmpty() }
                .collectLatest {
                    openAiReplayPresenter.sourceText = it
                    binding.bodyText.text = it
                }
        }

        // This runs after collectEvent, so the event handler is already registered when the
        // request starts.
        openAiReplayPresenter.onSendGeneratingText()
    }

    override fun onDetachedFromWindow() {
        // The source text is reset to empty and the listener is dropped, so events handled after
        // detaching are not forwarded.
        openAiReplayPresenter.sourceText = ""
        eventListener = null
        super.onDetachedFromWindow()
    }

    fun setEventListener(listener: OnOpenAiGenerateContainerListener) {
        this.eventListener = listener
    }

    fun setText(userText: CharSequence) {
        // Sets the same two values as the keyboard-text collector, but at once: there is no
        // debounce and no filter for empty text.
        openAiReplayPresenter.sourceText = userText
        binding.bodyText.text = userText
    }

    fun setGenerationType(generateType: GenerateType) {
        openAiReplayPresenter.generateType = generateType
        // CREATE maps to the write presets and REPLY to the reply presets. Any other type throws
        // IllegalStateException after generateType has already been assigned.
        val config: Presets = when(generateType) {
            GenerateType.CREATE -> OpenAiGeneratePresenter.writePresets
            GenerateType.REPLY -> OpenAiGeneratePresenter.replyPresets
            else -> error("Incorrect gen type")
        }
        openAiReplayPresenter.currentPresets = config
    }

    /**
     * Each state sets the visibility of the placeholder (progress, error) and the result
     * together, so nothing of the previous state stays on screen.
     */
    private fun handleEvent(event: OpenAiGeneratePresenter.Event) {
        when (event) {
            is OpenAiGeneratePresenter.Event.ShowDiffResult -> {
                binding.placeholderGroup.isVisible = false
                binding.resultGroup.isVisible = true
                // The copy and sparkle (reload) controls appear only when the result comes from a
                // regeneration.
                binding.copyIcon.isVisible = event.parametersUi.isRegenerate
                binding.bodyText.text = event.text
                // Removes any retry icon left on the action text by an earlier error state.
                binding.actionText.setCompoundDrawables(null, null, null, null)
                binding.actionText.text = context.getText(R.string.ai_apply)
                binding.actionText.setOnClickListener(OpenAiGenerateContainerClickListener(this, 1))
                binding.sparkleView.isVisible = event.parametersUi.isRegenerate
                binding.iconView.isVisible = true
            }

            is OpenAiGeneratePresenter.Event.ShowError -> {
                binding.placeholderGroup.isVisible = true
                binding.resultGroup.isVisible = false
                binding.titleText.text = context.getText(R.string.ai_error_title)
                binding.hintText.text = context.getText(R.string.ai_error_text)
                val drawable = ContextCompat.getDrawable(context, R.drawable.ic_ai_retry)
                // The intrinsic-bounds variant sizes the drawable to its own dimensions before
                // placing it on the left.
                binding.actionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                binding.actionText.text = context.getText(R.string.ai_retry)
                binding.actionText.setOnClickListener(OpenAiGenerateContainerClickListener(this, 3))
                binding.actionText.isVisible = true
                binding.sparkleView.isVisible = false
                binding.copyIcon.isVisible = false
                binding.iconView.isVisible = true
            }

            is OpenAiGeneratePresenter.Event.ShowProgress -> {
                // While progress shows, the action, copy and sparkle controls are hidden, so there
                // is no retry or apply button to tap.
                binding.placeholderGroup.isVisible = true
                binding.resultGroup.isVisible = false
                binding.actionText.isVisible = false
                binding.sparkleView.isVisible = false
                binding.copyIcon.isVisible = false
                binding.iconView.isVisible = true
            }

            is OpenAiGeneratePresenter.Event.SendResultToEditableField -> eventListener?.onPromptSubmitted(event.text)

            is OpenAiGeneratePresenter.Event.CopyToClipboard -> {
                // The clip is copied with an empty label.
                context.copyToClipboard("", event.text)
                // From API 33 the system confirms clipboard copies itself.
                if (Build.VERSION.SDK_INT <= 32) {
                    Toast.makeText(context, R.string.ai_copied, Toast.LENGTH_SHORT).show()
                }
            }

            is OpenAiGeneratePresenter.Event.QueryInappReview -> eventListener?.onRetry()
            is OpenAiGeneratePresenter.Event.ShowLockBanner -> eventListener?.onClose()
            is OpenAiGeneratePresenter.Event.BackToEdit -> eventListener?.onGenerate()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun stopGeneration(view: OpenAiGenerateContainerView) {
            view.eventListener?.onDismiss()
        }

        @JvmStatic
        fun acceptResult(view: OpenAiGenerateContainerView) {
            // Does the same as tapping the body text.
            view.openAiReplayPresenter.onApplyClicked()
        }

        @JvmStatic
        fun retryGeneration(view: OpenAiGenerateContainerView) {
            // Does the same as tapping the sparkle view.
            view.openAiReplayPresenter.onReloadResult()
        }

        @JvmStatic
        fun cancelGeneration(view: OpenAiGenerateContainerView) {
            view.eventListener?.onDismiss()
        }

        @JvmStatic
        fun regenerate(view: OpenAiGenerateContainerView) {
            // Sends the same generation request that attaching does.
            view.openAiReplayPresenter.onSendGeneratingText()
        }
    }
}
