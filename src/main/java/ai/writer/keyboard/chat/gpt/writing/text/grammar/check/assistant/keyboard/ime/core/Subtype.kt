package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.core

import java.util.Locale

/**
 * A language with its character layout (a file name under ime/text/characters, e.g. "qwerty").
 */
data class Subtype(
    val locale: Locale,
    val layout: String,
) {
    fun toShortString(): String = "$locale/$layout"

    companion object {
        val DEFAULT = Subtype(Locale.ENGLISH, "qwerty")
    }
}
