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
import app.insets.InsetsPaddingListener

import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OpenAiGenerateContainerView(context: KeyboardContextThemeWrapper) :
    LifecycleConstraintLayout(context, null), KoinComponent {

    private var listener: OnOpenAiGenerateContainerListener? = null

    private val binding = ViewAiGenerateContainerBinding.inflate(LayoutInflater.from(context), this)

    private val openAiReplayPresenter: OpenAiGeneratePresenter by inject()

    init {
        // Clickable so touches on empty areas are consumed by this panel and not passed to views
        // beneath it.
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground))
    }

    /**
     * Click listeners and collectors are set on every attach; the collectors are bound to this
     * view's lifecycle.
     */
    override fun onAttachedToWindow() = super.onAttachedToWindow().also {
        applyInsets(InsetsPaddingListener())
        binding.viewIcon.setOnClickListener {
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
        collectEvent(openAiReplayPresenter, lifecycle) { event ->
            when (event) {
                is OpenAiGeneratePresenter.Event.UpdateState -> {
                    // Both calls run before handleState so the new state is applied last.
                    binding.disableState()
                    binding.enableState()
                    binding.handleState(event.state)
                }
            }
        }

        // Mirrors non-empty keyboard text into the source text once typing pauses.
        lifecycleScope.launch {
            // With a 500 ms debounce, a burst of edits yields only the last value. Empty text is
            // dropped, so clearing the keyboard keeps the previous source text.
            keyboardContext(this@OpenAiGenerateContainerView).textFlow
                .debounce(500L)
                .filter { it.isNotEmpty() }
                .collectLatest {
                    openAiReplayPresenter.sourceText = it
                    binding.bodyText.text = it
                }
        }

        // Called after the event collector is registered, so the update events this triggers can
        // be handled.
        openAiReplayPresenter.onSendGeneratingText()
    }

    override fun onDetachedFromWindow() {
        openAiReplayPresenter.sourceText = ""
        listener = null
        super.onDetachedFromWindow()
    }

    fun setEventListener(listener: OnOpenAiGenerateContainerListener) {
        this.listener = listener
    }

    /**
     * Keyboard text collected after a 500 ms pause overwrites this value in both places.
     */
    fun setText(userText: CharSequence) {
        openAiReplayPresenter.sourceText = userText
        binding.bodyText.text = userText
    }

    /**
     * Only CREATE and REPLY are accepted; any other type throws IllegalStateException after
     * generateType has already been set.
     */
    fun setGenerationType(generateType: GenerateType) {
        openAiReplayPresenter.generateType = generateType
        val config: Presets = when(generateType) {
            GenerateType.CREATE -> OpenAiGeneratePresenter.writePresets
            GenerateType.REPLY -> OpenAiGeneratePresenter.replyPresets
            else -> error("Incorrect gen type")
        }
        openAiReplayPresenter.presets = config
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
