/*
 * Receives key events from its own InputEventDispatcher, acts only on release or repeat, and edits
 * text through EditorInstance. Editor changes and later subtype changes arrive through two
 * collectors started at construction; both end in computeKeyboard. computeKeyboard takes the
 * keyboard from the cache or has LayoutManager build it off the main thread, then publishes it.
 * Every handler mutates the single activeState and ends in publishState, which re-evaluates the
 * keys for that state before emitting it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.core.SubtypeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.InputAttributes
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.input.InputEventDispatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.input.InputShiftState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyVariation
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboard
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardCache

import android.content.Context
import android.os.SystemClock
import android.view.inputmethod.InputMethodManager

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Acts on the keys: types characters, space and line breaks (or the editor's action), deletes,
 * handles shift, caps lock and automatic capitals, and switches between the character, symbol,
 * numeric and phone keyboards. Each change is published as a new keyboard ([activeEvaluator])
 * and/or state ([stateFlow]).
 */
class KeyboardManager internal constructor(
    private val context: Context,
    private val preferences: KeyboardPreferencesStorage,
    private val editor: EditorInstance,
    private val subtypeManager: SubtypeManager,
    private val layoutManager: LayoutManager,
) : InputEventDispatcher.Listener {

    /**
     * One mutable instance emitted again after each change, so a collector that keeps the
     * reference sees later input change it.
     */
    val activeState = KeyboardState(0)
    /**
     * Unlike a StateFlow, a SharedFlow emits the same mutated instance on every tryEmit. replay =
     * 1 hands the last state to late collectors, and the buffer lets tryEmit succeed for up to 16
     * unconsumed states.
     */
    val stateFlow = MutableSharedFlow<KeyboardState>(replay = 1, extraBufferCapacity = 16)
    /**
     * Each computed keyboard gets a new Evaluator with identity equality, so the value changes and
     * collectors are notified even for a cached keyboard.
     */
    val activeEvaluator = MutableStateFlow<ComputingEvaluator>(DefaultComputingEvaluator)

    val inputEventDispatcher = InputEventDispatcher.create(preferences, REPEATABLE_KEY_CODES)
        .also { it.keyboardListener = this }

    /** Keyboards already built, per mode and subtype. */
    @JvmField
    val clearTarget = TextKeyboardCache()

    /** The space key's label: the keyboard language. */
    val spaceLabel: String
        get() = subtypeManager.activeSubtype.locale.let { it.getDisplayLanguage(it) }

    private val scope = MainScope()
    private var lastShiftUpTime = 0L
    /**
     * Set by a plain space and cleared by enter, tapped delete, characters, a double-space period
     * and editor changes; onSpace needs it to insert a period.
     */
    private var lastCommitWasSpace = false

    private class Evaluator(override val keyboard: TextKeyboard) : ComputingEvaluator

    init {
        scope.launch { editor.state.collect { onEditorChanged(it.inputAttributes) } }
        // drop(1) skips the flow's first value, so only later subtype changes rebuild the
        // keyboard.
        scope.launch { subtypeManager.activeSubtypeFlow.drop(1).collect { computeKeyboard() } }
    }

    private fun onEditorChanged(attributes: InputAttributes) {
        // For TYPE_CLASS_NUMBER | TYPE_NUMBER_VARIATION_PASSWORD, InputAttributes gives NUMBER and
        // NUMBER_PASSWORD, so the field gets NUMERIC with the PASSWORD variation. DATETIME and
        // NULL fields get CHARACTERS.
        activeState.keyboardMode = when (attributes.type) {
            InputAttributes.Type.NUMBER -> KeyboardMode.NUMERIC
            InputAttributes.Type.PHONE -> KeyboardMode.PHONE
            else -> KeyboardMode.CHARACTERS
        }
        activeState.setKeyVariation(
            when (attributes.variation) {
                InputAttributes.Variation.EMAIL_ADDRESS, InputAttributes.Variation.WEB_EMAIL_ADDRESS -> KeyVariation.EMAIL_ADDRESS
                InputAttributes.Variation.PASSWORD, InputAttributes.Variation.VISIBLE_PASSWORD,
                InputAttributes.Variation.WEB_PASSWORD, InputAttributes.Variation.NUMBER_PASSWORD -> KeyVariation.PASSWORD
                InputAttributes.Variation.URI -> KeyVariation.URI
                else -> KeyVariation.NORMAL
            }
        )
        // Reset before updateCapsState, which leaves CAPS_LOCK and SHIFTED_MANUAL alone. Without
        // the reset, a caps lock from the previous field would carry over and block automatic
        // capitals.
        activeState.shiftState = InputShiftState.UNSHIFTED
        lastCommitWasSpace = false
        updateCapsState()
        computeKeyboard()
    }

    /** Builds (or takes from the cache) the keyboard of the current mode and shows it. */
    private fun computeKeyboard() {
        val mode = activeState.keyboardMode
        val subtype = subtypeManager.activeSubtype
        // Cached per mode and subtype. A failed read or parse shows up at await and is only
        // logged, so the previous keyboard stays shown.
        val keyboard = clearTarget.getOrElseAsync(mode, subtype) { layoutManager.computeKeyboard(mode, subtype) }
        scope.launch {
            val computed = runCatching { keyboard.await() }
                .onFailure { Timber.e(it, "Cannot build the $mode keyboard") }
                .getOrNull() ?: return@launch
            // Discards a build whose mode was left while it ran, e.g. CHARACTERS then SYMBOLS
            // tapped quickly, so the earlier result cannot replace the newer keyboard.
            if (mode != activeState.keyboardMode) return@launch
            activeEvaluator.value = Evaluator(computed)
            publishState()
        }
    }

    /** Recomputes the shown keys for the current state and tells the views. */
    private fun publishState() {
        (activeEvaluator.value.keyboard as? TextKeyboard)?.arrangement?.forEach { row ->
            row.forEach { it.compute(activeState) }
        }
        stateFlow.tryEmit(activeState)
    }

    private fun setMode(mode: KeyboardMode) {
        activeState.keyboardMode = mode
        activeState.shiftState = InputShiftState.UNSHIFTED
        updateCapsState()
        computeKeyboard()
    }

    /** Capitalises the next character where the editor asks for it (e.g. at a sentence start). */
    private fun updateCapsState() {
        val shiftState = activeState.shiftState
        if (shiftState == InputShiftState.CAPS_LOCK || shiftState == InputShiftState.SHIFTED_MANUAL) return
        // Needs the preference, the CHARACTERS keyboard and a non-zero caps mode at the cursor, so
        // switching to SYMBOLS clears a pending SHIFTED_AUTOMATIC.
        val caps = preferences.autoCapitalization &&
            activeState.keyboardMode == KeyboardMode.CHARACTERS &&
            editor.cursorCapsMode() != 0
        activeState.shiftState = if (caps) InputShiftState.SHIFTED_AUTOMATIC else InputShiftState.UNSHIFTED
    }

    /** Tap: shift once; a second tap within the double-tap time: caps lock; tap again: off. */
    private fun onShift() {
        val now = SystemClock.uptimeMillis()
        // Taps at 1000 and 1200 ms give SHIFTED_MANUAL, then CAPS_LOCK, because the gap is under
        // 300 ms. The next tap turns it off whatever the timing. A tap on SHIFTED_AUTOMATIC more
        // than 300 ms after the last shift tap unshifts.
        activeState.shiftState = when (activeState.shiftState) {
            InputShiftState.UNSHIFTED -> InputShiftState.SHIFTED_MANUAL
            InputShiftState.SHIFTED_MANUAL, InputShiftState.SHIFTED_AUTOMATIC ->
                if (now - lastShiftUpTime < DOUBLE_TAP_TIME) InputShiftState.CAPS_LOCK else InputShiftState.UNSHIFTED
            InputShiftState.CAPS_LOCK -> InputShiftState.UNSHIFTED
        }
        lastShiftUpTime = now
        publishState()
    }

    private fun onSpace() {
        // With no input connection this is empty, and a plain space is typed.
        val before = editor.currentInputConnection()?.getTextBeforeCursor(2, 0)?.toString().orEmpty()
        // After "ok" and a space, a second space sees "k " and the flag set, so it deletes the
        // space and commits ". ", giving "ok. ". A third space is plain because the flag was
        // cleared.
        if (preferences.doubleSpacePeriod && lastCommitWasSpace && before.length == 2 &&
            before[1] == ' ' && before[0].isLetterOrDigit()
        ) {
            editor.deleteBackwards()
            editor.commitText(". ")
            lastCommitWasSpace = false
        } else {
            editor.commitText(" ")
            lastCommitWasSpace = true
        }
        // After the exclusions only SYMBOLS and SYMBOLS2 switch back. setMode re-evaluates caps
        // itself, so afterInput runs only on the other branch.
        if (preferences.spaceBarSwitchesToCharacters && activeState.keyboardMode != KeyboardMode.CHARACTERS &&
            activeState.keyboardMode != KeyboardMode.NUMERIC && activeState.keyboardMode != KeyboardMode.PHONE &&
            activeState.keyboardMode != KeyboardMode.PHONE2
        ) {
            setMode(KeyboardMode.CHARACTERS)
        } else {
            afterInput()
        }
    }

    private fun onCharacter(data: KeyData) {
        val text = data.asString()
        // A code of 0 or below yields no text, so unhandled function keys do nothing.
        if (text.isEmpty()) return
        editor.commitText(text)
        lastCommitWasSpace = false
        val before = activeState.shiftState
        if (before != InputShiftState.CAPS_LOCK) {
            activeState.shiftState = InputShiftState.UNSHIFTED
        }
        // Passes the state from before the reset. From SHIFTED_AUTOMATIC, typing "H" resets to
        // UNSHIFTED, and comparing with SHIFTED_AUTOMATIC publishes. Comparing UNSHIFTED with
        // UNSHIFTED would leave the keys upper case.
        afterInput(before)
    }

    /** Re-evaluates automatic capitals; the keys are recomputed when the shift state changed. */
    private fun afterInput(before: InputShiftState = activeState.shiftState) {
        updateCapsState()
        if (before != activeState.shiftState) publishState()
    }

    /**
     * Every action waits for release or repeat, matching the dispatcher, which skips the release
     * of a key that repeated.
     */
    override fun onInputKeyDown(data: KeyData) = Unit

    override fun onInputKeyUp(data: KeyData) {
        when (data.code) {
            ENTER -> {
                editor.performEnter()
                lastCommitWasSpace = false
                afterInput()
            }
            ' '.code -> onSpace()
            DELETE -> {
                editor.deleteBackwards()
                lastCommitWasSpace = false
                afterInput()
            }
            SHIFT -> onShift()
            CAPS_LOCK -> {
                // Sets caps lock directly, unlike SHIFT, which reaches it only by a double tap.
                activeState.shiftState = InputShiftState.CAPS_LOCK
                publishState()
            }
            VIEW_CHARACTERS -> setMode(KeyboardMode.CHARACTERS)
            VIEW_SYMBOLS -> setMode(KeyboardMode.SYMBOLS)
            VIEW_SYMBOLS2 -> setMode(KeyboardMode.SYMBOLS2)
            VIEW_NUMERIC, VIEW_NUMERIC_ADVANCED -> setMode(KeyboardMode.NUMERIC)
            VIEW_PHONE -> setMode(KeyboardMode.PHONE)
            VIEW_PHONE2 -> setMode(KeyboardMode.PHONE2)
            LANGUAGE_SWITCH -> context.getSystemService(InputMethodManager::class.java)?.showInputMethodPicker()
            else -> onCharacter(data)
        }
    }

    override fun onInputKeyRepeat(data: KeyData) {
        // Of the repeatable keys, only DELETE acts here: each tick deletes once and re-checks
        // automatic capitals.
        if (data.code == DELETE) {
            editor.deleteBackwards()
            afterInput()
        }
    }

    override fun onInputKeyCancel(data: KeyData) = Unit

    companion object {
        private const val ENTER = 10
        private const val DELETE = -7
        private const val SHIFT = -11
        private const val CAPS_LOCK = -13
        private const val VIEW_CHARACTERS = -201
        private const val VIEW_SYMBOLS = -202
        private const val VIEW_SYMBOLS2 = -203
        private const val VIEW_NUMERIC = -204
        private const val VIEW_NUMERIC_ADVANCED = -205
        private const val VIEW_PHONE = -206
        private const val VIEW_PHONE2 = -207
        private const val LANGUAGE_SWITCH = -227
        private const val DOUBLE_TAP_TIME = 300L

        /** Arrow keys, delete and forward delete repeat while held. */
        private val REPEATABLE_KEY_CODES = intArrayOf(-24, -21, -22, -23, -7, -9)
    }
}
