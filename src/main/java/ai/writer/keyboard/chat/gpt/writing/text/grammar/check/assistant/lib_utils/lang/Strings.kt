package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang

/**
 * Gives an empty string when either index is out of range or startIndex exceeds endIndex.
 */
fun String.substringOrEmpty(startIndex: Int, endIndex: Int) = try {
    substring(startIndex, endIndex)
} catch(e: IndexOutOfBoundsException) {
    ""
}
