package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.decoration.EqualSpacesItemDecoration
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.viewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewAiImproveContainerBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.contextOf
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.openai.OpenAIPromptUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.openai.OpenAiAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiPresenter.Event
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnOpenAiContainerListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.dpToPx
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.setInsetsListener

import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OpenAiImproveContainerView @JvmOverloads constructor(
    context: KeyboardContextThemeWrapper,
    attrs: AttributeSet? = null,
) : LifecycleConstraintLayout(context, attrs), KoinComponent {

    private val binding = ViewAiImproveContainerBinding.inflate(LayoutInflater.from(context), this)
    private val openAiPresenter: OpenAiPresenter by inject()
    private val adapter = OpenAiAdapter { item: OpenAIPromptUi ->
        openAiPresenter.onPromptClick(item)
    }

    private var eventListener: OnOpenAiContainerListener? = null

    init {
        // A clickable view consumes touches, so taps on the scrim background do not reach views
        // beneath it.
        setClickable(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.scrim))
    }

    private val watcher = viewStateWatcher<OpenAiPresenter.ViewState> {
        OpenAiPresenter.ViewState::openAIPromptItems { items ->
            adapter.submitList(items)
        }
        // Keeps the selected tune item in view whenever the selected position changes in the view
        // state.
        OpenAiPresenter.ViewState::selectedAiTunePosition { position ->
            binding.suggestionList.scrollToPosition(position)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setInsetsListener()

        binding.iconView.setOnClickListener { openAiPresenter.handlePrimaryAction() }
        binding.closeIcon.setOnClickListener {
            openAiPresenter.onCloseClick()
        }

        binding.suggestionList.apply {
            itemAnimator = null
            adapter = this@OpenAiImproveContainerView.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(EqualSpacesItemDecoration(dpToPx(8)))
        }

        openAiPresenter.collectEvent(lifecycle) { event ->
            when (event) {
                // Events arriving with no listener set are dropped because of the safe calls.
                Event.Close -> eventListener?.onClose()
                is Event.CopyText -> eventListener?.onCopyText(text = event.text)
                is Event.ReplaceText -> eventListener?.onReplace(text = event.text)
                is Event.PopupMenu -> eventListener?.onPopupMenu(
                    anchor = event.anchor,
                    text = event.text,
                    isSelection = event.isSelection
                )

                is Event.PrepareMenu -> eventListener?.onPrepareMenu(
                    anchor = event.anchor,
                    isCut = event.isCut
                )

                is Event.ShowStyles -> eventListener?.onRequestStyles()
            }
        }
        // State changes are rendered only while the lifecycle is at least STARTED.
        openAiPresenter.render(this, Lifecycle.State.STARTED, watcher)
        openAiPresenter.onAttach()
        // Pass the debounced, non-empty input text on to the presenter.
        lifecycleScope.launch {
            // Example: typing "h", "he", "hel" with under 500 ms between keys sends only "hel",
            // and only 500 ms after the last key. collectLatest cancels an onTextChanged call
            // still running when newer text arrives.
            contextOf(this@OpenAiImproveContainerView).textFlow
                .debounce(500L)
                .filter { it.length > 0 }
                .collectLatest { text ->
                    openAiPresenter.onTextChanged(text)
                }
        }
    }

    override fun onDetachedFromWindow() {
        openAiPresenter.onDetach()
        // The listener is dropped on detach, so setEventListener must be called again after the
        // view is re-attached. Until then, presenter events are ignored.
        eventListener = null
        super.onDetachedFromWindow()
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun setEventListener(listener: OnOpenAiContainerListener) {
        eventListener = listener
    }

    /**
     * The text goes to the presenter directly, without the 500 ms debounce or the empty-text
     * filter applied to textFlow.
     */
    fun setText(userText: CharSequence) {
        openAiPresenter.setUserText(userText)
    }

    companion object
}
