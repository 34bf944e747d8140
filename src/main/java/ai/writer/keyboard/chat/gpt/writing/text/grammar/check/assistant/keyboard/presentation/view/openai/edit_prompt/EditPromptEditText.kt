/*
 * An EditText that can take input focus on demand and hand a new InputConnection to a listener.
 * When feature is AiFeature.Reply, it also sends every selection change to the keyboard
 * component's editor.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.edit_prompt

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.findKeyboardComponent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.AiFeature
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.UpdateImeConnectionListener

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.AppCompatEditText

class EditPromptEditText(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    /**
     * One EditorInfo is made lazily and reused, so each requestImeFocus call fills the same
     * instance.
     */
    private val editorInfo: EditorInfo by lazy {
        EditorInfo()
    }

    var connectionListener: UpdateImeConnectionListener? = null
    var feature: AiFeature? = null

    /**
     * The focusable flags must be set before requestFocus, which fails on a view that cannot take
     * focus.
     */
    fun requestImeFocus() {
        setFocusable(true)
        setFocusableInTouchMode(true)
        requestFocus()
        // If connectionListener is null, the safe call skips its argument, so no InputConnection
        // is created.
        connectionListener?.updateInputConnection(onCreateInputConnection(editorInfo))
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // A local copy lets the mutable property be smart-cast in the type check.
        val feature = feature
        if (feature is AiFeature.Reply) {
            findKeyboardComponent(this).getEditorInstance().updateContent(selStart, selEnd)
        }
    }

    companion object
}
