package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang

/**
 * Gives an empty string when either index is out of range or startIndex exceeds endIndex.
 */
fun String.substringOrEmpty(startIndex: Int, endIndex: Int) = try {
    substring(startIndex, endIndex)
} catch(e: IndexOutOfBoundsException) {
    ""
}

/**
 * The text from start to end, or an empty string when the range does not fit.
 */
fun textInRange(start: Int, end: Int, text: CharSequence): String = text.toString().substringOrEmpty(start, end)
