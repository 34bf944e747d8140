package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.input.InputShiftState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyVariation

/**
 * The keyboard's current mode, field variation, shift state and a Long of boolean flags
 * (e.g. 65536 = emoji available, 1024 = collapse the selection after the edit prompt).
 */
class KeyboardState(private var flags: Long) {
    var keyboardMode: KeyboardMode = KeyboardMode.CHARACTERS
    var shiftState: InputShiftState = InputShiftState.UNSHIFTED

    private var variation: KeyVariation = KeyVariation.NORMAL
    val keyVariation: KeyVariation get() = variation

    fun setKeyVariation(value: KeyVariation) {
        variation = value
    }

    fun isFlagSet(flag: Long): Boolean = flags and flag != 0L

    fun setFlag(flag: Long, value: Boolean) {
        flags = if (value) flags or flag else flags and flag.inv()
    }

    val isShifted: Boolean get() = shiftState != InputShiftState.UNSHIFTED
}

/**
 * The state part of a theme group name, e.g. "capslock" in "key:shift:capslock".
 */
fun KeyboardState.toKeyString(): String? = when (shiftState) {
    InputShiftState.CAPS_LOCK -> "capslock"
    InputShiftState.SHIFTED_MANUAL, InputShiftState.SHIFTED_AUTOMATIC -> "shifted"
    InputShiftState.UNSHIFTED -> null
}
