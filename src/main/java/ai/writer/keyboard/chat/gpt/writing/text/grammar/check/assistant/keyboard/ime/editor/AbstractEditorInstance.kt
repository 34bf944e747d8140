package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor

import android.view.inputmethod.InputConnection

/**
 * Reaches the editor the keys type into: the keyboard's own prompt field while it has handed over
 * its connection, otherwise the connection of the app's focused field.
 */
abstract class AbstractEditorInstance {

    fun currentInputConnection(): InputConnection? = Companion.currentInputConnection()

    companion object {
        /** The input method service's connection to the app's field. */
        @Volatile
        var connectionSource: (() -> InputConnection?)? = null

        /** The connection of a field inside the keyboard, e.g. the AI prompt. */
        @Volatile
        var overrideConnection: InputConnection? = null

        fun currentInputConnection(): InputConnection? = overrideConnection ?: connectionSource?.invoke()
    }
}
