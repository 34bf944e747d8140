package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboard

abstract class Keyboard {
    abstract val mode: KeyboardMode
}

/**
 * Gives the keyboard the layout should show.
 */
interface ComputingEvaluator {
    val keyboard: Keyboard
}

/**
 * Used until the first keyboard is computed: an empty arrangement, which the layout ignores.
 */
object DefaultComputingEvaluator : ComputingEvaluator {
    override val keyboard: Keyboard = TextKeyboard(arrayOf(), KeyboardMode.CHARACTERS, null)
}
