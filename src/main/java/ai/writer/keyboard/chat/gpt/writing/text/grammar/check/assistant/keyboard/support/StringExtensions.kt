package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.support

/** Strings longer than 1000 characters keep only their first and last 500 characters. */
fun String.abbreviateMiddle(): String {
    // Example: 1500 characters become 1000, made of characters 0 to 499 and 1000 to 1499, with no
    // separator. Exactly 1000 characters are returned unchanged.
    if (length > 1000) {
        val begin = substring(0, 500)
        val end = substring(length - 500, length)
        return begin + end
    }
    return this
}
