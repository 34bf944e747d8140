/*
 * Keyboard modes; LayoutManager maps each to a layout folder.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard

enum class KeyboardMode {
    CHARACTERS,
    NUMERIC,
    PHONE,
    PHONE2,
    SYMBOLS,
    SYMBOLS2,
}
