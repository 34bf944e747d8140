/*
 * Runs the input method. On create it points the shared editor connection at the service's current
 * connection, builds a themed context and starts the text-input listener. onCreateInputView
 * inflates the keyboard, adds a full-size popup layer and hands the binding to each listener.
 * Later lifecycle calls (input start and finish, selection updates, window shown or hidden,
 * configuration) are forwarded to EditorInstance or to the listeners. A field inside the keyboard
 * can take over typing through updateInputConnection, and onDestroy resets the listeners and
 * clears both shared connections and the views.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewKeyboardBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.AbstractEditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io.AssetManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.lifecycle.LifecycleInputMethodService
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.KeyboardContextThemeWrapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.interfaces.ImeServiceEventLifecycle
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.interfaces.InstanceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.TextInputLayout

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The keyboard: shows the key grid in any app and types into the focused field, or into the
 * keyboard's own prompt field while that has the focus.
 */
class WritelyImeService : LifecycleInputMethodService(), InstanceProvider, KoinComponent {

    /**
     * Both are resolved through Koin on first access, and getEditorInstance hands out this same
     * EditorInstance.
     */
    private val editor: EditorInstance by inject()
    private val keyboardAssets: AssetManager by inject()

    private lateinit var themedContext: KeyboardContextThemeWrapper
    /**
     * Listeners receive each lifecycle call in list order; onCreate fills the list with one
     * TextInputLayout and onDestroy empties it.
     */
    private val eventListeners = mutableListOf<ImeServiceEventLifecycle>()

    /**
     * Null until onCreateInputView runs and again after onDestroy, so readers must check it.
     */
    var binding: ViewKeyboardBinding? = null
        private set
    /** The layer over the keyboard that holds the key popups. */
    var popupLayerView: FrameLayout? = null
        private set

    override fun getEditorInstance(): EditorInstance = editor

    override fun getAssetManager(): AssetManager = keyboardAssets

    override fun onCreate() {
        super.onCreate()
        // A lambda is stored rather than a connection because currentInputConnection changes with
        // each focused field; the editor calls it every time it needs a connection.
        AbstractEditorInstance.connectionSource = { currentInputConnection }
        // The themed context must exist before the listener is created and before the input view
        // is inflated, since both use it.
        themedContext = KeyboardContextThemeWrapper(this)
        eventListeners.add(TextInputLayout(themedContext))
        eventListeners.forEach { it.onCreate() }
    }

    override fun onCreateInputView(): View {
        setViewTreeOwners()
        popupLayerView = FrameLayout(themedContext)
        val binding = ViewKeyboardBinding.inflate(LayoutInflater.from(themedContext))
        // Added after the inflated children and sized to match the parent, the popup layer spans
        // the whole keyboard so popups can appear over any key.
        binding.rootLayout.addView(popupLayerView, MATCH_PARENT, MATCH_PARENT)
        this.binding = binding
        // The field is set first, so listeners that read binding from the service during
        // onViewBound already see it.
        eventListeners.forEach { it.onViewBound(binding) }
        return binding.root
    }

    /** The keyboard is never shown full screen, also in landscape. */
    override fun onEvaluateFullscreenMode(): Boolean = false

    override fun onStartInput(attribute: EditorInfo, restarting: Boolean) {
        super.onStartInput(attribute, restarting)
        // Points EditorInstance at the new field and reads its initial selection.
        editor.startInput(attribute)
    }

    override fun onStartInputView(info: EditorInfo, restarting: Boolean) {
        super.onStartInputView(info, restarting)
        // onStartInput has normally started this same EditorInfo already; the identity check
        // avoids reading the field twice, while still starting input when the view opens for a
        // different EditorInfo.
        if (editor.state.value.editorInfo !== info) editor.startInput(info)
        // Listeners are told the editor changed on every view start, restarts included.
        eventListeners.forEach { it.onEditorChanged(editor) }
    }

    override fun onUpdateSelection(
        oldSelStart: Int,
        oldSelEnd: Int,
        newSelStart: Int,
        newSelEnd: Int,
        candidatesStart: Int,
        candidatesEnd: Int,
    ) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd)
        // Only the new selection is passed; EditorInstance uses it to place its text snapshot when
        // the editor gives no extracted text.
        editor.updateContent(newSelStart, newSelEnd)
    }

    override fun onFinishInput() {
        super.onFinishInput()
        // Drops any connection handed over by the prompt field before the editor state is reset,
        // so the next field types into the app again.
        updateInputConnection(null)
        editor.finishInput()
    }

    override fun onWindowShown() {
        super.onWindowShown()
        eventListeners.forEach { it.onInputViewShown(true) }
    }

    override fun onWindowHidden() {
        super.onWindowHidden()
        eventListeners.forEach { it.onInputViewShown(false) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        eventListeners.forEach { it.onConfigurationChanged(newConfig) }
    }

    override fun onDestroy() {
        // Listeners are reset before the list is cleared, and both static connections are nulled
        // so no later editor call reaches this destroyed service.
        eventListeners.forEach { it.onReset() }
        eventListeners.clear()
        AbstractEditorInstance.connectionSource = null
        AbstractEditorInstance.overrideConnection = null
        binding = null
        popupLayerView = null
        super.onDestroy()
    }

    /**
     * A field inside the keyboard (the AI prompt) hands over its connection while it has the
     * focus, and null when it gives it back; the keys type into it meanwhile.
     */
    fun updateInputConnection(inputConnection: InputConnection?) {
        // AbstractEditorInstance prefers the override over the service's connection, and
        // updateContent then re-reads the snapshot from whichever connection is now active.
        AbstractEditorInstance.overrideConnection = inputConnection
        editor.updateContent()
    }

    /** Replaces the text of the keyboard's prompt field, when it has the focus. */
    fun updatePrompt(text: String) {
        val ic = AbstractEditorInstance.overrideConnection ?: return
        // A null extracted text counts as length 0, so the text is simply inserted at the start.
        // For example, an existing 12-character prompt is selected as 0..12 and replaced by a
        // single commit.
        val length = ic.getExtractedText(ExtractedTextRequest(), 0)?.text?.length ?: 0
        // Batching makes the field treat the selection change and the commit as one edit.
        ic.beginBatchEdit()
        ic.setSelection(0, length)
        ic.commitText(text, 1)
        ic.endBatchEdit()
        // Refreshes the keyboard's snapshot of the prompt field after the replacement.
        editor.updateContent()
    }
}
