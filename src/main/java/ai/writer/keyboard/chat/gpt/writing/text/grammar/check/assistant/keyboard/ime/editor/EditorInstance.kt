package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor

import android.view.inputmethod.EditorInfo
import android.view.inputmethod.ExtractedTextRequest

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The editor the keyboard types into: its EditorInfo, a snapshot of its text around the cursor,
 * and the edits the keys make.
 */
class EditorInstance : AbstractEditorInstance() {

    class State(val editorInfo: EditorInfo = EditorInfo()) {
        val inputAttributes = InputAttributes(editorInfo.inputType)
        val imeOptions: Int get() = editorInfo.imeOptions
    }

    /**
     * [text] is the editor text from [offset] on; [selection] and [localCurrentWord] are ranges in
     * [text], [absoluteSelection] the same selection in the whole editor text.
     */
    class Content(
        val text: String,
        val offset: Int,
        val selection: EditorRange,
    ) {
        val absoluteSelection: EditorRange = selection.translatedBy(offset)
        val selectedText: String =
            if (selection.isSelectionMode) text.substring(selection.start, selection.end) else ""
        val localCurrentWord: EditorRange = if (selection.isValid) {
            var start = selection.start
            while (start > 0 && text[start - 1].isLetterOrDigit()) start--
            var end = selection.end
            while (end < text.length && text[end].isLetterOrDigit()) end++
            EditorRange(start, end)
        } else {
            EditorRange.Unspecified
        }

        companion object {
            val Unspecified = Content("", 0, EditorRange.Unspecified)
        }
    }

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val mutableContent = MutableStateFlow(Content.Unspecified)
    val activeContentFlow: StateFlow<Content> = mutableContent.asStateFlow()
    val activeContent: Content get() = mutableContent.value

    /** Every text the keyboard commits, e.g. " " for the space key. */
    val inputTextFlow = MutableSharedFlow<String>(extraBufferCapacity = 64)

    fun startInput(editorInfo: EditorInfo) {
        mutableState.value = State(editorInfo)
        updateContent(editorInfo.initialSelStart, editorInfo.initialSelEnd)
    }

    fun finishInput() {
        mutableState.value = State()
        mutableContent.value = Content.Unspecified
    }

    /**
     * Re-reads the text around the cursor; [selStart]/[selEnd] are the editor's own positions
     * when it reported them, used where it gives no extracted text.
     */
    fun updateContent(selStart: Int = -1, selEnd: Int = -1) {
        val ic = currentInputConnection()
        if (ic == null) {
            mutableContent.value = Content.Unspecified
            return
        }
        val extracted = ic.getExtractedText(ExtractedTextRequest(), 0)
        mutableContent.value = if (extracted?.text != null) {
            val text = extracted.text.toString()
            val start = extracted.selectionStart.coerceIn(0, text.length)
            val end = extracted.selectionEnd.coerceIn(start, text.length)
            Content(text, extracted.startOffset, EditorRange(start, end))
        } else {
            val before = ic.getTextBeforeCursor(CONTEXT_LENGTH, 0)?.toString().orEmpty()
            val selected = ic.getSelectedText(0)?.toString().orEmpty()
            val after = ic.getTextAfterCursor(CONTEXT_LENGTH, 0)?.toString().orEmpty()
            val offset = if (selStart >= before.length) selStart - before.length else 0
            Content(before + selected + after, offset, EditorRange(before.length, before.length + selected.length))
        }
    }

    fun commitText(text: String) {
        val ic = currentInputConnection() ?: return
        ic.commitText(text, 1)
        updateContent(cursorAfter(text.length))
        inputTextFlow.tryEmit(text)
    }

    /** Deletes the selection, else the character before the cursor. */
    fun deleteBackwards(): Boolean {
        val ic = currentInputConnection() ?: return false
        val content = activeContent
        val deleted = if (content.selection.isSelectionMode || content.selection.start <= 0) 0
            else Character.charCount(content.text.codePointBefore(content.selection.start))
        if (activeContent.selection.isSelectionMode) {
            ic.commitText("", 1)
        } else {
            ic.deleteSurroundingTextInCodePoints(1, 0)
        }
        updateContent(cursorAfter(-deleted))
        return true
    }

    fun setSelection(start: Int, end: Int): Boolean {
        val ic = currentInputConnection() ?: return false
        ic.setSelection(start, end)
        updateContent(start, end)
        return true
    }

    fun setSelection(range: EditorRange): Boolean = setSelection(range.start, range.end)

    /** The absolute cursor position moved by [delta] from the current one, or -1 when unknown. */
    private fun cursorAfter(delta: Int): Int =
        if (activeContent.selection.isValid) activeContent.absoluteSelection.start + delta else -1

    /** Runs the editor's action (search, send...) or, where it has none, types a line break. */
    fun performEnter(): Boolean {
        val ic = currentInputConnection() ?: return false
        val imeOptions = state.value.imeOptions
        val action = ImeOptions.actionFor(imeOptions)
        return if (imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0 ||
            action == ImeOptions.Action.NONE || action == ImeOptions.Action.UNSPECIFIED
        ) {
            commitText("\n")
            true
        } else {
            ic.performEditorAction(action.id)
        }
    }

    /** Non-zero when the editor wants the next character capitalised (TextUtils caps modes). */
    fun cursorCapsMode(): Int =
        currentInputConnection()?.getCursorCapsMode(state.value.editorInfo.inputType) ?: 0

    companion object {
        private const val CONTEXT_LENGTH = 256
    }
}
