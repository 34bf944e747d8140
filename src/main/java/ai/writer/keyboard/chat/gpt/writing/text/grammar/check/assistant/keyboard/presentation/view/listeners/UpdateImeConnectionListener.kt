/*
 * Lets a component receive the current input connection, which may be null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.listeners

import android.view.inputmethod.InputConnection

interface UpdateImeConnectionListener {
    fun updateInputConnection(inputConnection: InputConnection?)
}
