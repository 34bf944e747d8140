package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

/**
 * Hands a key processor a value of the layout that changes over time (theme, state, keyboard).
 */
class KeyboardContextHolder(
    val layout: TextKeyboardLayout,
    private val value: () -> Any?,
) {
    operator fun invoke(): Any? = value()
}
