/*
 * A keyboard panel view that lists AI rewrite options in a horizontal list and hands every user
 * action to an injected OpenAiPresenter. Each time it is attached, it wires its buttons and the
 * list, subscribes to the presenter's events and view state, asks for the option setup, and
 * streams the typed text to the presenter after a pause. The presenter's state flows back as
 * adapter items and a scroll position. On detach it clears the presenter and drops the listener,
 * so the work repeats on every attach.
 */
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

    internal val binding = ViewAiImproveContainerBinding.inflate(LayoutInflater.from(context), this)
    private val openAiPresenter: OpenAiPresenter by inject()
    /**
     * Taps on a list item go through handlePromptItem, which reports the chosen option to the
     * presenter.
     */
    internal val adapter = OpenAiAdapter { item: OpenAIPromptUi ->
        handlePromptItem(this, item)
    }

    @JvmField
    internal var eventListener: OnOpenAiContainerListener? = null

    init {
        // A clickable view consumes touches, so taps on the scrim do not reach the views
        // underneath it.
        setClickable(true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.scrim))
    }

    /**
     * A new items list replaces the adapter's contents, and a new selected tune position scrolls
     * the list so that entry is visible.
     */
    private val watcher = viewStateWatcher<OpenAiPresenter.ViewState> {
        OpenAiPresenter.ViewState::openAIPromptItems { items ->
            adapter.submitList(items)
        }
        OpenAiPresenter.ViewState::selectedAiTunePosition { position ->
            binding.suggestionList.scrollToPosition(position)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setInsetsListener()

        binding.iconView.setOnClickListener { openAiPresenter.onReloadResult() }
        binding.closeIcon.setOnClickListener(OpenAiImproveContainerClickListener(this, 1))

        binding.suggestionList.apply {
            // With no animator, resubmitted items swap in place instead of animating changes.
            itemAnimator = null
            adapter = this@OpenAiImproveContainerView.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Decorations stay on the RecyclerView across detach and attach, so without this check
            // every reattach would add another 8 dp gap.
            if (itemDecorationCount == 0) addItemDecoration(EqualSpacesItemDecoration(dpToPx(8)))
        }

        val onEvent = OpenAiImproveContainerCallback(this, 0)
        openAiPresenter.collectEvent(lifecycle) { event -> onEvent(event) }
        // State is applied only while the lifecycle is at least STARTED.
        openAiPresenter.render(this, Lifecycle.State.STARTED, watcher)
        openAiPresenter.onSetupAiOptions()
        // Pass the debounced, non-empty input text on to the presenter.
        lifecycleScope.launch {
            // Typing "a", "ab" and "abc" within 500 ms sends only "abc". Text that becomes empty
            // is dropped and never reaches the presenter. A newer value cancels any handling still
            // running for an older one.
            contextOf(this@OpenAiImproveContainerView).textFlow
                .debounce(500L)
                .filter { it.length > 0 }
                .collectLatest { text ->
                    openAiPresenter.onUpdateAITuneText(text)
                }
        }
    }

    override fun onDetachedFromWindow() {
        // The presenter is cleared before the parent's detach runs, and the listener is released
        // so the view holds no outside reference.
        openAiPresenter.onClear()
        eventListener = null
        super.onDetachedFromWindow()
    }

    fun setEventListener(listener: OnOpenAiContainerListener) {
        eventListener = listener
    }

    /**
     * Unlike the typed-text stream, this call skips both the debounce and the empty-text filter.
     */
    fun setText(userText: CharSequence) {
        openAiPresenter.onUpdateAITuneText(userText)
    }

    companion object {
        @JvmStatic
        fun handlePromptItem(view: OpenAiImproveContainerView, item: OpenAIPromptUi) {
            view.openAiPresenter.onAITuneOptionChanged(item)
        }

        /** The error state's Retry button: asks again. */
        @JvmStatic
        fun onCancelClicked(view: OpenAiImproveContainerView) {
            view.openAiPresenter.onReloadResult()
        }

        @JvmStatic
        fun onClearClicked(view: OpenAiImproveContainerView) {
            // This is the same presenter reset as on detach, but here the view stays attached.
            view.openAiPresenter.onClear()
        }

        /** The result's Apply button. */
        @JvmStatic
        fun onSubmitClicked(view: OpenAiImproveContainerView) {
            view.openAiPresenter.onApplyClicked()
        }
    }
}
