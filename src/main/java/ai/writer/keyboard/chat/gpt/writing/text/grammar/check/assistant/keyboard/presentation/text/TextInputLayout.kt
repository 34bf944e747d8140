/*
 * Runs the text-input part of a keyboard. It binds the keyboard views, keeps the key layout in
 * step with the keyboard manager's evaluator and state, and sends the word being typed to a
 * predictive processor whose suggestions take over the smartbar. It also opens AI overlays
 * (generate and improve containers, an edit prompt, a review popup and an unlock view) on top of
 * the input view. onViewBound must run first to fill the nullable view fields; until then every
 * view access is a safe call and does nothing. onCreate starts the flow collectors in a main
 * scope, onEditorChanged reconfigures the layout for each new editor, and onReset cancels the
 * scopes and drops the view references.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.abtest.ABTestInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.KeyboardNavigator
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewKeyboardBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.InputAttributes
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.input.InputEventDispatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardMode
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.LayoutManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyVariation
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboard
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardCache
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardIconSet
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.imeServiceOf
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.interfaces.ImeServiceEventLifecycle
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.mapper.InputTypeToKeyVariationMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.mapper.KeyboardModeByInputTypeMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.mapper.TextTypeVariationToKeyVariationMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.predictive.PredictiveProcessorImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.TextInputLayoutViewPresenter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.AiFeature
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.InAppReviewView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.InputView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.SmartbarView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.SuggestionView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIHintsUiController
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIImproveHintView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIReplyHintView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.AIWriteHintView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint.ImeUiHintType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnDismissListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnEditPromptListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnOpenAiContainerListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.OnOpenAiGenerateContainerListener
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.GenerateType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAIUnlockView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiGenerateContainerView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.OpenAiImproveContainerView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt.OpenAiEditPromptView
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.support.abbreviateMiddle
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.dp
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.dpInt
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyInsetsPadding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.collectIn
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.observeIn
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang.textInRange
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.ExtractedTextRequest
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Receives lifecycle callbacks from the input method service and click events from the smartbar.
 * Every `by inject` dependency is resolved from Koin on first access rather than at construction,
 * except where a constructor-time initializer reads one, as aiHintsController does.
 */
class TextInputLayout(
    private val context: KeyboardContextThemeWrapper
) : ImeServiceEventLifecycle, KoinComponent, SmartbarView.EventListener {

    private val keyboardPreferences by inject<KeyboardPreferencesStorage>()
    internal val editorInstance by inject<EditorInstance>()
    private val layoutManager by inject<LayoutManager>()
    private val keyboardManager by inject<KeyboardManager>()
    private val viewPresenter by inject<TextInputLayoutViewPresenter>()
    private val themeInteractor by inject<KeyboardThemeInteractor>()
    private val billingInteractor by inject<BillingInteractor>()
    private val abTestInteractor by inject<ABTestInteractor>()
    private val appPreferences by inject<AppPreferencesStorage>()
    private val navigator by inject<KeyboardNavigator>()

    /**
     * These view references stay null until onViewBound stores them or an open* method creates an
     * overlay. onReset clears most of them. Because every use goes through a safe call, an event
     * that arrives before binding or after a reset changes nothing on screen.
     */
    private var inputView: InputView? = null
    private var viewFlipper: ViewFlipper? = null
    private var keyboardLayout: TextKeyboardLayout? = null
    private var improveContainer: OpenAiImproveContainerView? = null
    private var generateContainer: OpenAiGenerateContainerView? = null
    private var unlockView: OpenAIUnlockView? = null
    private var inAppReviewView: InAppReviewView? = null
    private var editPromptView: OpenAiEditPromptView? = null
    internal var smartbarView: SmartbarView? = null
    private var suggestionView: SuggestionView? = null

    private val keyboardModeMapper = KeyboardModeByInputTypeMapper()
    private val keyVariationMapper = InputTypeToKeyVariationMapper(TextTypeVariationToKeyVariationMapper())
    /**
     * Holds true only when the improve hint line has not been shown yet and the A/B variant is
     * "on". openAIImproveFeature sets it back to false the first time there is text to improve.
     */
    internal var shouldImprove = false
    /**
     * Creating the controller here reads keyboardPreferences during construction, so that Koin
     * lookup happens immediately instead of lazily.
     */
    private val aiHintsController = AIHintsUiController(context, keyboardPreferences)

    /**
     * Cleared in onReset.
     */
    private val keyboardCache = TextKeyboardCache()

    /**
     * All collectors and background launches started by this class use this scope. A MainScope
     * runs on the main dispatcher with a supervisor job, so one failing child does not cancel the
     * others. The scope is not recreated after onReset cancels it, so anything launched on it
     * afterwards never runs.
     */
    private val scope = MainScope()

    /**
     * The dispatcher is built from keyboard preferences and a fixed array of key codes. onReset
     * detaches its keyboard listener and cancels its own scope.
     */
    val inputEventDispatcher = InputEventDispatcher.create(
        keyboardPreferences,
        intArrayOf(-24, -21, -22, -23, -7, -9),
    )

    /**
     * Provides two things used below: suggestionsFlow, which feeds the smartbar, and
     * spellCheckerSession, which resetSmartbar cancels.
     */
    private val predictiveProcessor = PredictiveProcessorImpl(context)

    // Decides the value of keyboard state flag 65536 for the current mode and key variation
    private val emojiAvailability: (KeyboardMode, KeyVariation) -> Boolean = { keyboardMode, keyVariation ->
        keyboardMode == KeyboardMode.CHARACTERS && keyVariation != KeyVariation.PASSWORD
    }

    /**
     * Does its work only for a ViewKeyboardBinding; any other binding leaves every field
     * unchanged. The input view is stored both here and in the hints controller, so the hint
     * overlays and the AI overlays attach to the same container.
     */
    override fun onViewBound(binding: ViewBinding) {
        Timber.d("onInitializeInputUi()")
        if (binding is ViewKeyboardBinding) {
            binding.inputView.also {
                inputView = it
                aiHintsController.inputView = it
            }
            binding.inputView.applyInsetsPadding { }

            binding.textInputView.binding.also {
                val keyboardLayout = it.keyboardLayout.apply {
                    setIconSet(TextKeyboardIconSet(context))
                }
                // Reads the active evaluator synchronously, once. The cast requires the
                // evaluator's keyboard to be a TextKeyboard; any other keyboard type makes it
                // throw.
                val evaluator = keyboardManager.activeEvaluator.asStateFlow().value
                val computedKeyboard = evaluator.keyboard as TextKeyboard
                keyboardLayout.evaluator = evaluator
                keyboardLayout.keyboardState = keyboardManager.activeState
                // If the layout has not been laid out yet, or has a pending layout request, the
                // captured keyboard is applied inside the next layout callback instead of
                // immediately. This way it is set only after the view has its final bounds.
                if (!ViewCompat.isLaidOut(keyboardLayout) || keyboardLayout.isLayoutRequested) {
                    keyboardLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself before applying the keyboard. Without
                            // this, every later layout change would re-apply the keyboard captured
                            // here.
                            view.removeOnLayoutChangeListener(this)
                            keyboardLayout.setComputedKeyboard(computedKeyboard)
                        }
                    })
                } else {
                    keyboardLayout.setComputedKeyboard(computedKeyboard)
                }
                // Stored so that the evaluator and state collectors in onCreate can update this
                // same layout.
                this.keyboardLayout = keyboardLayout
                viewFlipper = it.viewFlipper
                // Registers this class as the smartbar's listener, so the smartbar's clicks arrive
                // at onRetryRequested, onReplyRequested, onImproveRequested, onCloseRequested and
                // onDismissed.
                smartbarView = it.smartbar.also { smartbar ->
                    smartbar.setEventListener(this)
                }
                // If the smartbar has no view with this id, the lookup returns null and no
                // suggestion click or close handlers are installed.
                suggestionView = it.smartbar.findViewById<SuggestionView>(R.id.vw_sugestion)
                suggestionView?.let { view ->
                    // The suggestion replaces the word being typed and is followed by a space.
                    val onSuggestionClick = { suggestion: String ->
                        editorInstance.currentInputConnection()?.let { connection ->
                            connection.beginBatchEdit()
                            // The local word range is shifted by the content offset to get
                            // absolute editor positions. For example, with an offset of 100 and a
                            // local word at 3..7, the selection becomes 103..107, and commitText
                            // then replaces exactly those characters.
                            val content = editorInstance.activeContent
                            editorInstance.setSelection(content.localCurrentWord.translatedBy(content.offset))
                            connection.commitText(suggestion, 1)
                            // The trailing space is committed while the batch edit is still open,
                            // so the editor receives the word and the space as one edit.
                            editorInstance.commitText(" ")
                            // When there is no input connection, nothing is inserted, but the
                            // smartbar is still reset.
                            connection.endBatchEdit()
                        }
                        resetSmartbar()
                    }
                    // The close button on the suggestion strip restores the default smartbar.
                    val onClosePressed = { resetSmartbar() }
                    view.onSuggestionClick = onSuggestionClick
                    view.onDismissed = onClosePressed
                }
            }
        }
    }

    /**
     * Starts every long-running collector. The collectors only touch views through safe calls, so
     * if onCreate runs before onViewBound, they skip the view updates until the fields are filled.
     */
    override fun onCreate() {
        // Logs any exception from the suggestion collector. If one is thrown, that collection
        // ends, but the other collectors in the supervisor scope keep running.
        val exceptionHandler = CoroutineExceptionHandler { _, e ->
            Timber.d(e)
        }

        // The cast requires suggestionsFlow to be a SharedFlow of nullable triples. A null
        // emission restores the default smartbar. A non-null one hides the AI buttons, the title
        // and the settings button, shows the suggestion strip, and hands the triple to the
        // suggestion view.
        scope.launch(exceptionHandler) {
            (predictiveProcessor.suggestionsFlow as SharedFlow<Triple<String, String, String>?>).collect { suggestions ->
                if (suggestions == null) {
                    resetSmartbar()
                }
                else {
                    smartbarView?.apply {
                        binding.apply {
                            tvAIReply.visibility = View.GONE
                            tvAIWrite.visibility = View.GONE
                            titleView.text = ""
                            titleView.compoundDrawablePadding = 0
                            vwSugestion.visibility = View.VISIBLE
                            ibSettings.visibility = View.GONE
                        }
                        resetHints()
                    }
                    suggestionView?.setSuggestions(suggestions)
                }
            }
        }
        // Until this coroutine finishes, shouldImprove stays false. `and` does not short-circuit,
        // so getVariant is called even when the hint line has already been shown. For example, if
        // the line has not been shown and the variant is "on", the result is true; any other
        // variant gives false.
        scope.launch {
            shouldImprove = !appPreferences.aiHintLineShown and (abTestInteractor.getVariant() == "on")
        }
        // Each time the active evaluator changes, it is pushed into the bound layout together with
        // the current state. Before binding, keyboardLayout is null and the update is skipped.
        keyboardManager.activeEvaluator.asStateFlow().collectIn(scope) { evaluator ->
            keyboardLayout?.apply {
                this.evaluator = evaluator
                keyboardState = keyboardManager.activeState
            }
        }

        // On every state emission, the smartbar is hidden for the PHONE and PHONE2 modes and shown
        // for every other mode. The computed keyboard is then re-applied from the current
        // evaluator, using the same TextKeyboard cast. The smartbar change sits inside the
        // keyboardLayout block, so it is skipped until the layout is bound.
        keyboardManager.stateFlow.asSharedFlow().collectIn(scope) { state ->
            keyboardLayout?.apply {
                smartbarView?.apply {
                    if (
                        state.keyboardMode == KeyboardMode.PHONE ||
                        state.keyboardMode == KeyboardMode.PHONE2
                    ) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                    }
                }
                val computedKeyboard =
                    keyboardManager.activeEvaluator.asStateFlow().value.keyboard as TextKeyboard
                setComputedKeyboard(computedKeyboard)
            }
        }
        // `text` is the emitted input, while currentText is the whole active content. The improve
        // hint appears only when the emission is exactly one space, shouldImprove is true, and the
        // content is longer than 15 characters. For example, typing a space at the end of a
        // 16-character text shows the hint; with 15 characters, prediction runs instead.
        editorInstance.inputTextFlow.observeIn(scope) { text ->
            val currentText = editorInstance.activeContent.text
            val shouldShowImproveHint = text == " " && shouldImprove && currentText.length > 15
            if (shouldShowImproveHint) {
                resetSmartbar()
                smartbarView?.showHintByType(ImeUiHintType.IMPROVE)
            } else if (keyboardManager.activeState.keyVariation != KeyVariation.EMAIL_ADDRESS && keyboardManager.activeState.keyVariation != KeyVariation.PASSWORD) {
                val content =
                    editorInstance.activeContent
                // When the current-word range is invalid, the word is treated as empty. A blank
                // word resets the smartbar instead of querying the predictive processor.
                val textRange = content.localCurrentWord
                val textBeforeCursor =
                    if (textRange.isValid) textInRange(textRange.start, textRange.end, content.text) else ""

                if (textBeforeCursor.isBlank()) {
                    resetSmartbar()
                } else {
                    // The results of this query do not come back here; they arrive through the
                    // suggestionsFlow collector above.
                    predictiveProcessor.updateSuggestions(textBeforeCursor)
                }
            }
        }
    }

    /**
     * Cancels any spell checker session in progress and clears the query with an empty string. It
     * then restores the default smartbar: AI buttons, title with 8dp drawable padding, and a
     * hidden suggestion strip. The settings button follows the main group's visibility, so it
     * stays hidden when setMainGroupVisibility(false) was applied for a non-text field.
     */
    fun resetSmartbar() {
        predictiveProcessor.spellCheckerSession.value?.cancel()
        predictiveProcessor.updateSuggestions("")
        smartbarView?.apply {
            binding.apply {
                tvAIReply.visibility = View.VISIBLE
                tvAIWrite.visibility = View.VISIBLE
                titleView.text = context.getString(R.string.smartbar_title)
                titleView.compoundDrawablePadding = dpInt(8)
                vwSugestion.visibility = View.GONE
                ibSettings.visibility = if (mainGroup.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * On each new editor, the smartbar is reset. When the package differs from the last one seen,
     * the AI containers left over from the previous app are removed and the navigator receives the
     * new package name. A null package name is stored but never sent. The input type and variation
     * are then read from the injected editorInstance.
     */
    override fun onEditorChanged(instance: EditorInstance) {
        resetSmartbar()
        if (currentPackage != instance.state.value.editorInfo.packageName) {
            improveContainer?.also { inputView?.removeView(it) }
            improveContainer = null
            generateContainer?.also { inputView?.removeView(it) }
            generateContainer = null
            currentPackage = instance.state.value.editorInfo.packageName
            currentPackage?.let {
                navigator.setPackageName(it)
            }
        }

        val inputType = editorInstance.state.value.inputAttributes.type
        // The mode is used here only to compute the state flag: NUMBER maps to NUMERIC, PHONE to
        // PHONE, and TEXT or anything else to CHARACTERS.
        val keyboardMode = when (inputType) {
            InputAttributes.Type.NUMBER -> KeyboardMode.NUMERIC
            InputAttributes.Type.PHONE -> KeyboardMode.PHONE
            InputAttributes.Type.TEXT -> KeyboardMode.CHARACTERS
            else -> KeyboardMode.CHARACTERS
        }
        val textTypeVariation = editorInstance.state.value.inputAttributes.variation
        // Only TEXT inputs get a variation-specific key variation: the email variations become
        // EMAIL_ADDRESS, the three password variations become PASSWORD, and URI becomes URI.
        // NUMBER, PHONE and every other type become NORMAL.
        val keyVariation = when (inputType) {
            InputAttributes.Type.NUMBER -> KeyVariation.NORMAL
            InputAttributes.Type.PHONE -> KeyVariation.NORMAL
            InputAttributes.Type.TEXT -> when (textTypeVariation) {
                InputAttributes.Variation.EMAIL_ADDRESS,
                InputAttributes.Variation.WEB_EMAIL_ADDRESS -> KeyVariation.EMAIL_ADDRESS
                InputAttributes.Variation.PASSWORD,
                InputAttributes.Variation.VISIBLE_PASSWORD,
                InputAttributes.Variation.WEB_PASSWORD -> KeyVariation.PASSWORD
                InputAttributes.Variation.URI -> KeyVariation.URI
                else -> KeyVariation.NORMAL
            }
            else -> KeyVariation.NORMAL
        }

        // The smartbar's main group is shown only for TEXT inputs.
        smartbarView?.apply {
            setMainGroupVisibility(inputType == InputAttributes.Type.TEXT)
        }

        keyboardManager.activeState.apply {
            setKeyVariation(keyVariation)
            // For example, a TEXT password field maps to CHARACTERS with PASSWORD, which sets the
            // flag to false. A NUMBER field maps to NUMERIC, which is also false. A plain TEXT
            // field gives true.
            setFlag(65536L, emojiAvailability(keyboardMode, keyVariation))
        }
        // Whenever the flag ends up unset, the flipper returns to its first child.
        if (!keyboardManager.activeState.isFlagSet(65536L)) {
            viewFlipper?.displayedChild = 0
        }

        // Connects billing on the IO dispatcher every time the editor changes, and only logs any
        // failure.
        scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Timber.d(e)
        }) {
            billingInteractor.connect()
        }
    }

    /**
     * Cancels this class's scope, the layout manager's scope and the dispatcher's scope, so every
     * collector from onCreate stops. It then drops the view references, clears the keyboard cache
     * and detaches the hints controller from its views. onCreate's collectors are not restarted
     * afterwards.
     */
    override fun onReset() {
        Timber.d("onDestroy()")
        scope.cancel()
        layoutManager.layoutScope.cancel()
        viewFlipper = null
        improveContainer = null
        generateContainer = null
        inAppReviewView = null
        unlockView = null
        keyboardLayout = null
        smartbarView = null
        editPromptView = null
        keyboardCache.clear()
        inputEventDispatcher.keyboardListener = null
        inputEventDispatcher.scope.cancel()
        aiHintsController.inputView = null
        aiHintsController.lifecycleLayout = null
    }

    /**
     * Runs the interface's default handling first. The presenter then receives "portrait" or
     * "album"; any other orientation value reports nothing. If the stored theme id contains
     * "Keyboard0", that theme is selected again on the IO dispatcher.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super<ImeServiceEventLifecycle>.onConfigurationChanged(newConfig)
        Timber.d("onConfigurationChanged ${newConfig.orientation}")
        val isPortait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        when {
            isPortait -> viewPresenter.onOrientationChanged("portrait")

            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE -> viewPresenter.onOrientationChanged("album")
        }
        if (appPreferences.keyboardThemeId.contains("Keyboard0")) {
            scope.launch(Dispatchers.IO) {
                themeInteractor.selectTheme("Keyboard0")
            }
        }
    }

    /**
     * The first time this runs, a full-size write hint overlay is shown. Dismissing it records the
     * hint as shown, removes it, and opens the write flow with empty text, which leads to the edit
     * prompt. On later calls, the write flow opens directly.
     */
    override fun onRetryRequested() {
        clearSmartbarState()
        val controller = aiHintsController
        if (!controller.preferencesStorage.aiWriteHintShowed) {
            val closeCallback = { openAIWriteFeature("") }
            controller.inputView?.let { container ->
                val hintView = AIWriteHintView(controller.context, null)
                controller.lifecycleLayout = hintView
                val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                // 0.5dp is truncated to whole pixels. At a density of 2.0 this gives a 1px margin;
                // at a density of 1.0 it gives 0.
                params.topMargin = 0.5f.dp.toInt()
                hintView.layoutParams = params
                hintView.setDismissListener {
                    controller.preferencesStorage.aiWriteHintShowed = true
                    controller.inputView?.removeView(controller.lifecycleLayout)
                    controller.lifecycleLayout = null
                    closeCallback()
                }
                // When the input view is not bound, no hint is added and the shown flag stays
                // false, so the hint is tried again on the next request.
                container.addView(controller.lifecycleLayout)
            }
        } else {
            openAIWriteFeature("")
        }
    }

    /**
     * Only clears the smartbar's hints. The suggestion strip and the AI buttons are left as they
     * are.
     */
    fun clearSmartbarState() {
        smartbarView?.resetHints()
    }

    /**
     * This smartbar event opens the settings screen.
     */
    override fun onReplyRequested() {
        navigator.navigateToSettings(context)
    }

    /**
     * Uses the same one-time hint pattern as onRetryRequested, with the improve hint and its own
     * stored flag, and ends in openAIImproveFeature.
     */
    override fun onImproveRequested() {
        clearSmartbarState()
        val controller = aiHintsController
        if (!controller.preferencesStorage.aiTuneHintShowed) {
            val closeCallback = { openAIImproveFeature() }
            controller.inputView?.let { container ->
                val hintView = AIImproveHintView(controller.context, null)
                controller.lifecycleLayout = hintView
                val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                params.topMargin = 0.5f.dp.toInt()
                hintView.layoutParams = params
                hintView.setDismissListener {
                    controller.preferencesStorage.aiTuneHintShowed = true
                    controller.inputView?.removeView(controller.lifecycleLayout)
                    controller.lifecycleLayout = null
                    closeCallback()
                }
                container.addView(controller.lifecycleLayout)
            }
        } else {
            openAIImproveFeature()
        }
    }

    /**
     * Uses the one-time pattern with the reply hint, then opens the reply flow with empty text.
     * The smartbar is cleared here only in the hint branch; on the direct path, openAIReplyFeature
     * clears it itself once it finds text.
     */
    override fun onCloseRequested() {
        val controller = aiHintsController
        if (!controller.preferencesStorage.aiReplyHintShowed) {
            clearSmartbarState()
            val closeCallback = { openAIReplyFeature("") }
            controller.inputView?.let { container ->
                val hintView = AIReplyHintView(controller.context, null)
                controller.lifecycleLayout = hintView
                val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                params.topMargin = 0.5f.dp.toInt()
                hintView.layoutParams = params
                hintView.setDismissListener {
                    controller.preferencesStorage.aiReplyHintShowed = true
                    controller.inputView?.removeView(controller.lifecycleLayout)
                    controller.lifecycleLayout = null
                    closeCallback()
                }
                container.addView(controller.lifecycleLayout)
            }
        } else {
            openAIReplyFeature("")
        }
    }

    override fun onDismissed() {
        clearSmartbarState()
    }

    /**
     * Runs the same way whatever the value of `shown`.
     */
    override fun onInputViewShown(shown: Boolean) {
        clearSmartbarState()
        removeEditPrompt()
    }

    /**
     * The package of the last editor seen. It starts as null, so the first editor with a non-null
     * package always counts as a change.
     */
    private var currentPackage: String? = null

    /**
     * Chooses its text in this order: the argument if it is not empty, then the editor selection,
     * then the text of the first clipboard item when the clip holds plain text or HTML. If none of
     * these yields text, it shows the reply hint in the smartbar and opens nothing.
     */
    private fun openAIReplyFeature(stringText: String) {
        var inputText: CharSequence? = stringText
        if (stringText.isEmpty()) {
            val selectedText = editorInstance.activeContent.selectedText
            inputText = selectedText
            if (selectedText.isEmpty()) {
                val clipboard = ContextCompat.getSystemService(context, ClipboardManager::class.java)
                inputText = null
                if (clipboard != null) {
                    val description = clipboard.primaryClipDescription
                    if (description != null) {
                        val hasPlainText = description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                        val hasHTML = description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)

                        if (hasHTML || hasPlainText) {
                            // Only the first clip item is read. If that item's text is null,
                            // inputText stays null and the hint path is taken.
                            val item = clipboard.primaryClip?.getItemAt(0)
                            inputText = item?.text
                        }
                    }
                }
            }
        }
        if (inputText.isNullOrEmpty()) {
            smartbarView?.showHintByType(ImeUiHintType.REPLY)
            return
        } else {
            clearSmartbarState()
        }

        // The isNullOrEmpty check above guarantees inputText is non-null and non-empty at this
        // point.
        val textCharSequence: CharSequence = inputText
        // Builds a reply container. Generate replaces it with the edit prompt; submit commits the
        // result and closes it; retry shows the review popup; close shows the unlock view and
        // dismisses once that is closed.
        inputView?.let { view ->
            generateContainer = OpenAiGenerateContainerView(context).apply {
                setGenerationType(GenerateType.REPLY)
                setText(textCharSequence)
                setEventListener(object : OnOpenAiGenerateContainerListener {

                    override fun onGenerate() {
                        val feature = AiFeature.Reply(textCharSequence.toString().abbreviateMiddle())
                        showEditPrompt(feature)
                    }

                    override fun onPromptSubmitted(resultText: CharSequence) {
                        editorInstance.commitText(resultText.toString())
                        resetSmartbar()
                        onDismiss()
                    }

                    override fun onRetry() {
                        showInAppReviewPopup()
                    }

                    override fun onClose() {
                        showUnlockView { onDismiss() }
                    }

                    override fun onDismiss() {
                        // Removes whatever generateContainer currently points to, not necessarily
                        // the view this listener belongs to.
                        inputView?.removeView(generateContainer)
                        generateContainer = null
                    }
                })
            }
            addOverlayView(view, generateContainer, 0.5f.dp)
        }
    }

    /**
     * Empty text opens the edit prompt for the Write feature. Non-empty text opens a generate
     * container in CREATE mode that shows that text.
     */
    private fun openAIWriteFeature(text: String) {
        if (text.isEmpty()) {
            showEditPrompt(AiFeature.Write())
        } else {
            clearSmartbarState()
            inputView?.let { view ->
                generateContainer = OpenAiGenerateContainerView(context).apply {
                    setGenerationType(GenerateType.CREATE)
                    setText(text)
                    setEventListener(object : OnOpenAiGenerateContainerListener {

                        override fun onGenerate() {
                            val feature = AiFeature.Write(text.abbreviateMiddle())
                            showEditPrompt(feature)
                        }

                        override fun onPromptSubmitted(resultText: CharSequence) {
                            // Looks at one character on each side of the cursor to decide the
                            // padding. For example, with "a" before, "b" after and a result of
                            // "x", the committed text is " x ". A null or blank neighbour adds no
                            // space on that side.
                            val inputConnection = imeServiceOf(view).currentInputConnection
                            val textBeforeCursor = inputConnection.getTextBeforeCursor(1, 0)
                            val textAfterCursor = inputConnection.getTextAfterCursor(1, 0)
                            // Keep a space between the inserted text and neighbouring characters
                            val withLeadingSpace =
                                (if (textBeforeCursor != null && !textBeforeCursor.isBlank()) " " else "") + resultText
                            val result =
                                if (textAfterCursor != null && !textAfterCursor.isBlank()) "$withLeadingSpace " else withLeadingSpace
                            editorInstance.commitText(result)
                            resetSmartbar()
                            onDismiss()
                        }

                        override fun onRetry() {
                            showInAppReviewPopup()
                        }

                        override fun onClose() {
                            showUnlockView { onDismiss() }
                        }

                        override fun onDismiss() {
                            inputView?.removeView(generateContainer)
                            generateContainer = null
                        }
                    })
                }
                addOverlayView(view, generateContainer, 0.5f.dp)
            }
        }
    }

    /**
     * Adds the view full size, with its top margin truncated to whole pixels. If either the parent
     * or the view is null, it does nothing.
     */
    private fun addOverlayView(parent: InputView?, view: View?, paddingTop: Float) {
        if (parent == null) return
        if (view == null) return
        val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        params.topMargin = paddingTop.toInt()
        view.layoutParams = params
        parent.addView(view)
    }

    /**
     * Removes any generate container and resets the smartbar. It then places a new edit prompt
     * inside the smartbar and hides the smartbar's main group until removeEditPrompt shows it
     * again.
     */
    private fun showEditPrompt(feature: AiFeature) {
        inputView?.removeView(generateContainer)
        generateContainer = null
        resetSmartbar()
        editPromptView = OpenAiEditPromptView(context, feature).apply {
            setEventListener(object : OnEditPromptListener {

                override fun onFeatureSelected(feature: AiFeature) {
                    removeEditPrompt()
                    resetSmartbar()
                    // The chosen feature reopens its flow with the prompt's text: Reply goes
                    // through the same text-source order, and Write opens a container when its
                    // text is not empty.
                    when (feature) {
                        is AiFeature.Reply -> openAIReplyFeature(feature.text)
                        is AiFeature.Write -> openAIWriteFeature(feature.text)
                    }
                }

                override fun onDismiss() {
                    removeEditPrompt()
                    resetSmartbar()
                    // When state flag 1024 is set, dismissing collapses the selection to its end.
                    // For example, with an offset of 50 and a selection of 3..8, the range becomes
                    // 53..58 and the cursor lands at 58. An offset of 0 or less uses the selection
                    // unshifted.
                    if (keyboardManager.activeState.isFlagSet(1024L)) {
                        val content = editorInstance.activeContent
                        val selectionRange = content.selection
                        val offset = content.offset
                        val range = offset
                            .takeIf { it > 0 }
                            ?.let { selectionRange.translatedBy(it) } ?: selectionRange
                        editorInstance.setSelection(range.end, range.end)
                    }
                }
            })
        }
        val params = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        editPromptView?.layoutParams = params
        smartbarView?.setMainGroupVisibility(false)
        smartbarView?.addView(editPromptView)
    }

    /**
     * Each call creates a new popup with no top margin. The field always points to the latest
     * popup, and dismissing it removes the popup and clears the field.
     */
    private fun showInAppReviewPopup() {
        inputView?.let { inputView ->
            inAppReviewView = InAppReviewView(context, null).apply {
                setEventListener(object : OnDismissListener {
                    override fun onDismiss() {
                        this@TextInputLayout.inputView?.removeView(this@TextInputLayout.inAppReviewView)
                        this@TextInputLayout.inAppReviewView = null
                    }
                })
            }
            addOverlayView(inputView, inAppReviewView, 0f)
        }
    }

    /**
     * Built with the input view's own context rather than the wrapper passed to this class.
     * Closing it removes the view and then runs the caller's onClose.
     */
    private fun showUnlockView(onClose: () -> Unit) {
        inputView?.let { inputView ->
            unlockView = OpenAIUnlockView(inputView.context, null).apply {
                setEventListener { this@TextInputLayout.inputView?.removeView(this@TextInputLayout.unlockView); onClose() }
            }
            addOverlayView(inputView, unlockView, 0f)
        }
    }

    /**
     * Restores the smartbar main group that showEditPrompt hid.
     */
    private fun removeEditPrompt() {
        smartbarView?.removeView(editPromptView)
        editPromptView = null
        smartbarView?.setMainGroupVisibility(true)
    }

    /**
     * Improves the selection when the editor is in selection mode and the selection is not empty;
     * otherwise it improves the whole content. The text is trimmed. If the result is empty, it
     * falls back to the connection's extracted text, untrimmed, or to "" when none is available.
     * The container opens even when no text was found.
     */
    private fun openAIImproveFeature() {
        if (inputView == null) return
        val content = editorInstance.activeContent
        val shouldImproveSelection =
            content.absoluteSelection.isSelectionMode &&
                    content.selectedText.isNotEmpty()
        val textToImprove =
            if (shouldImproveSelection) content.selectedText else content.text
        var sequence: CharSequence = textToImprove.trim()
        if (sequence.isEmpty()) {
            val extractedText = editorInstance.currentInputConnection()?.getExtractedText(ExtractedTextRequest(), 0)
            sequence = extractedText?.text ?: ""
        }
        val textToImproveNotEmpty = sequence.isNotEmpty()
        // The first improve with text turns off the improve hint from the text flow and stores
        // that the hint line was shown.
        if (shouldImprove && textToImproveNotEmpty) {
            shouldImprove = false
            scope.launch(Dispatchers.IO) { appPreferences.aiHintLineShown = true }
        }
        improveContainer = OpenAiImproveContainerView(context, null).apply {
            setText(sequence.toString().abbreviateMiddle())
            setEventListener(object : OnOpenAiContainerListener {

                override fun onPromptSubmitted(resultText: CharSequence) {
                    with(editorInstance) {
                        val text = resultText.toString()
                        val ic = currentInputConnection()
                        if (ic != null) {
                            ic.beginBatchEdit()
                            val current = activeContent
                            // In selection mode, committing an empty string replaces the selected
                            // text.
                            if (current.absoluteSelection.isSelectionMode) {
                                ic.commitText("", 1)
                            }
                            else {
                                val request = ExtractedTextRequest()
                                val charSequence = ic.getExtractedText(request, 0)?.text ?: current.text
                                // Asks for up to the full text length on each side of the cursor,
                                // so every character around it is deleted. For example, with 20
                                // characters and the cursor at 12, 12 characters are deleted
                                // before and 8 after.
                                val textPart = ic.getTextBeforeCursor(charSequence.length, 0)?.length ?: 0
                                val textPart2: Int = ic.getTextAfterCursor(charSequence.length, 0)?.length ?: 0
                                ic.deleteSurroundingText(textPart, textPart2)
                            }
                            // The result is committed inside the same batch as the deletion.
                            // Without a connection, nothing changes in the editor, but the
                            // smartbar is still reset and the container dismissed.
                            ic.commitText(text, 1)
                            ic.endBatchEdit()
                        }
                    }
                    resetSmartbar()
                    onDismiss()
                }

                override fun onRetry() {
                    showInAppReviewPopup()
                }

                override fun onClose() {
                    showUnlockView { onDismiss() }
                }

                override fun onDismiss() {
                    inputView?.removeView(improveContainer)
                    improveContainer = null
                }
            })
        }
        // The container is added even if inputView became null in the meantime; addOverlayView
        // then simply does nothing.
        addOverlayView(inputView, improveContainer, 0.5f.dp)
    }

    companion object
}
