/*
 * Shift states held by KeyboardState; the two SHIFTED states last one character.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.input

enum class InputShiftState {
    UNSHIFTED,
    SHIFTED_MANUAL,
    SHIFTED_AUTOMATIC,
    CAPS_LOCK,
}
