/*
 * Reads the enter-key action from an EditorInfo.imeOptions value.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor

import android.view.inputmethod.EditorInfo

/**
 * The enter-key action an editor asks for in its EditorInfo.imeOptions.
 */
object ImeOptions {
    enum class Action(val id: Int) {
        GO(EditorInfo.IME_ACTION_GO),
        SEARCH(EditorInfo.IME_ACTION_SEARCH),
        SEND(EditorInfo.IME_ACTION_SEND),
        NEXT(EditorInfo.IME_ACTION_NEXT),
        DONE(EditorInfo.IME_ACTION_DONE),
        PREVIOUS(EditorInfo.IME_ACTION_PREVIOUS),
        NONE(EditorInfo.IME_ACTION_NONE),
        UNSPECIFIED(EditorInfo.IME_ACTION_UNSPECIFIED),
    }

    fun actionFor(imeOptions: Int): Action {
        // IME_MASK_ACTION keeps only the action bits, so flags sharing the int, such as
        // IME_FLAG_NO_ENTER_ACTION, don't affect the match. An id that no entry has falls back to
        // UNSPECIFIED.
        val id = imeOptions and EditorInfo.IME_MASK_ACTION
        return Action.values().firstOrNull { it.id == id } ?: Action.UNSPECIFIED
    }
}
