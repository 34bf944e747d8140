/*
 * Keyboard context that applies the keyboard theme on top of the IME service and exposes the
 * service's view binding, popup layer and editor through it. Every property reads from the service
 * on each access rather than caching. Input connection updates are passed straight back to the
 * service.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.WritelyImeService
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.databinding.ViewKeyboardBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.EditorInstance
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.interfaces.InstanceProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners.UpdateImeConnectionListener

import android.view.ViewGroup
import android.view.inputmethod.InputConnection

import androidx.appcompat.view.ContextThemeWrapper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class KeyboardContextThemeWrapper(context: WritelyImeService) :
    ContextThemeWrapper(context, R.style.KeyboardTheme),
    ContextThemeWrapperContract,
    UpdateImeConnectionListener {
    /**
     * The same service object fills both contract roles.
     */
    override val imeService: WritelyImeService = context
    override val instanceProvider: InstanceProvider = context

    /**
     * Null whenever the service holds no binding or popup layer; it is read each time, so the
     * value tracks the service.
     */
    val binding: ViewKeyboardBinding? get() = imeService.binding
    val popupLayerView: ViewGroup? get() = imeService.popupLayerView
    val editorConfig: EditorInstance get() = instanceProvider.getEditorInstance()

    /** The text of the field the keyboard types into, as it changes. */
    val textFlow: Flow<CharSequence> get() = editorConfig.activeContentFlow.map { it.text }

    /**
     * Forwards to the service unchanged, including a null connection.
     */
    override fun updateInputConnection(inputConnection: InputConnection?) {
        imeService.updateInputConnection(inputConnection)
    }
}
