package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor

/**
 * A text range [start, end); start == end is a cursor, -1 means unknown.
 */
data class EditorRange(val start: Int, val end: Int) {
    val isValid: Boolean get() = start >= 0 && end >= start
    val isSelectionMode: Boolean get() = isValid && end > start

    fun translatedBy(offset: Int): EditorRange = if (isValid) EditorRange(start + offset, end + offset) else this

    companion object {
        val Unspecified = EditorRange(-1, -1)
    }
}
