/*
 * A keyboard panel where the user edits the prompt for an AI write or reply feature and can pick
 * from suggested prompt offers. An injected presenter owns the state, and a view-state watcher
 * maps each state field to a UI update: prompt text, offers list, offers visibility and write-icon
 * visibility. User actions are posted to the presenter as events, and the events collected back
 * from it are forwarded to the OnEditPromptListener. Attaching wires up focus, click handlers, the
 * offers list and the text watcher. Detaching undoes that and drops the listener, so a listener
 * set before detaching has to be set again after re-attaching.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.render
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.viewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewAiEditPromptBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeUpdater
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.findKeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.support.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.AiFeature
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiEditPromptPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnEditPromptListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view.LifecycleConstraintLayout

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

@SuppressLint("ViewConstructor")
class OpenAiEditPromptView(
    context: KeyboardContextThemeWrapper,
    feature: AiFeature,
) : LifecycleConstraintLayout(context, null), KoinComponent, ThemeUpdater {
    private val themeManager: ThemeManager by inject()
    /**
     * Koin resolves the presenter lazily on first use and passes the constructor's feature as its
     * parameter.
     */
    private val aiEditPromptPresenter: OpenAiEditPromptPresenter by inject {
        parametersOf(feature)
    }
    /**
     * This is null until setEventListener is called and again after detaching, so events arriving
     * then reach no one.
     */
    private var eventListener: OnEditPromptListener? = null
    private var offerAdapter: EditPromptOfferAdapter? = null
    private val binding: ViewAiEditPromptBinding
    /**
     * The watcher does nothing by itself; it only runs once the presenter is rendered into it in
     * onAttachedToWindow.
     */
    private val watcher: ViewStateWatcher<OpenAiEditPromptPresenter.ViewState>

    init {
        binding = ViewAiEditPromptBinding.inflate(LayoutInflater.from(context), this)

        watcher = viewStateWatcher {
            watch(OpenAiEditPromptPresenter.ViewState::promptText) { state ->
                setPrompt(state)
            }
            // Each new offers list builds a fresh adapter instead of updating the old one, and the
            // adapter routes a tapped offer to onOfferSelected.
            watch(OpenAiEditPromptPresenter.ViewState::promptOffers) { state ->
                offerAdapter = EditPromptOfferAdapter(state) { offer ->
                    onOfferSelected(offer)
                }
                binding.recyclerView.adapter = offerAdapter
            }
            watch(OpenAiEditPromptPresenter.ViewState::isOffersVisible) { state ->
                setOffersVisibility(state)
            }
            watch(OpenAiEditPromptPresenter.ViewState::isWriteButtonVisible) { state ->
                binding.iconView.isVisible = state
            }
        }

        // Making the panel clickable lets it consume touches, so they are not passed to views
        // underneath.
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.theme_keyboard_background_active))

        binding.editText.feature = feature
        // The connection listener is set here and again on every attach, because
        // onDetachedFromWindow clears it.
        binding.editText.connectionListener = findKeyboardContextThemeWrapper()

        collectEvent(themeManager.theme) { theme ->
            apply(theme)
        }
        // For a reply, the text carried by the feature is pushed to the IME service as the
        // starting prompt.
        if (feature is AiFeature.Reply) {
            findKeyboardContextThemeWrapper().imeService.updatePrompt(feature.text)
        }
    }

    private val onTextChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Every change sends the whole current text to the presenter, not just the changed
            // range.
            aiEditPromptPresenter.onPromptTextChanged(s.toString())
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Event collection is tied to this view's lifecycle, and state is rendered only while that
        // lifecycle is at least STARTED.
        collectEvent(aiEditPromptPresenter, lifecycle, ::handleEvent)
        aiEditPromptPresenter.render(this, Lifecycle.State.STARTED, watcher)

        binding.iconView.setOnClickListener {
            onEditEnd()
        }

        binding.titleText.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            AppCompatResources.getDrawable(
                context, R.drawable.divider_editprompt_decoration
            )?.let {
                dividerItemDecoration.setDrawable(it)
            }
            // Attaching can happen more than once and item decorations survive detaching, so
            // without this guard each re-attach would add another divider.
            if (itemDecorationCount == 0) addItemDecoration(dividerItemDecoration)
        }

        // Focusability is restored here because detaching turns it off.
        binding.editText.isFocusable = true
        binding.editText.isFocusableInTouchMode = true
        binding.editText.connectionListener = findKeyboardContextThemeWrapper()
        binding.editText.requestImeFocus()
        // The watcher is added on each attach and removed on detach, so at most one copy is
        // registered at a time.
        binding.editText.addTextChangedListener(onTextChangeListener)
    }

    override fun onDetachedFromWindow() {
        binding.editText.removeTextChangedListener(onTextChangeListener)
        with(binding.editText) {
            clearFocus()
            isFocusable = false
            isFocusableInTouchMode = false
            // The keyboard side is told there is no input connection before the reference is
            // dropped, so it stops sending text to this field.
            connectionListener?.updateInputConnection(null)
            connectionListener = null
        }

        // Clearing the adapter releases the offers list. A re-attach shows offers again only if
        // the watcher emits a new list.
        binding.recyclerView.adapter = null

        eventListener = null
        offerAdapter = null

        super.onDetachedFromWindow()
    }

    fun setEventListener(listener: OnEditPromptListener) {
        this.eventListener = listener
    }

    private fun setOffersVisibility(isVisible: Boolean) {
        binding.recyclerView.isVisible = isVisible
        ConstraintSet().run {
            clone(this@OpenAiEditPromptView)
            // Wrap the input while offers are shown, otherwise let it fill the parent
            getConstraint(binding.editText.id).layout.mHeight = if (isVisible) -2 else -1
            applyTo(this@OpenAiEditPromptView)
        }
        setConstraintSet(null)
        requestLayout()
    }

    private fun setPrompt(prompt: String) {
        binding.editText.run {
            setText(prompt)
            // The cursor goes to the end of the text but never past index 1000. For example, a
            // 1200-character prompt puts it at 1000 and a 40-character one at 40.
            setSelection(if (prompt.length <= 1000) prompt.length else 1000)
        }
    }

    private fun onEditEnd() {
        // This rebuilds the same feature type the presenter holds, now carrying the edited text.
        // Because it is a when expression, it must cover every AiFeature subtype to compile.
        val feature = when (aiEditPromptPresenter.aiFeature) {
            is AiFeature.Write -> AiFeature.Write(binding.editText.text.toString())
            is AiFeature.Reply -> AiFeature.Reply(binding.editText.text.toString())
        }
        // The listener is not called here. It is reached only when handleEvent receives an event
        // collected from the presenter.
        aiEditPromptPresenter.post(OpenAiEditPromptPresenter.Event.EndEditing(feature))
    }

    private fun dismiss() {
        aiEditPromptPresenter.post(OpenAiEditPromptPresenter.Event.Dismiss)
    }

    private fun onOfferSelected(offer: String) {
        // The chosen offer goes both to the IME service and to the presenter, which can then
        // update promptText and re-render the field.
        findKeyboardContextThemeWrapper().imeService.updatePrompt(offer)
        aiEditPromptPresenter.onSelectPromptOffer(offer)
    }

    /**
     * This runs only for events collected while the lifecycle binding made on attach is active.
     */
    private fun handleEvent(event: OpenAiEditPromptPresenter.Event) {
        when (event) {
            is OpenAiEditPromptPresenter.Event.EndEditing -> {
                eventListener?.onFeatureSelected(event.feature)
            }

            OpenAiEditPromptPresenter.Event.Dismiss -> {
                eventListener?.onDismiss()
            }
        }
    }

    /**
     * This runs on every theme emission. The hint uses the text color at half alpha, and the icon
     * drawable is replaced only when the theme provides one, so otherwise the previous image
     * stays.
     */
    private fun apply(theme: Theme) {
        with(binding) {
            iconView.imageTintList = ColorStateList.valueOf(theme.iconColor)
            titleText.setTextColor(theme.textColor.color)
            editText.setHintTextColor(theme.textColor.withAlpha(0.5f).color)
            editText.setTextColor(theme.textColor.color)
            theme.writePromptDrawable?.let {
                iconView.setImageDrawable(it)
            }
        }
    }
}
