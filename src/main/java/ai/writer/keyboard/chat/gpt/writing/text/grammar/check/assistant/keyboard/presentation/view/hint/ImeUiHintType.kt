/*
 * Kinds of keyboard hint, each tied to a fixed integer that toInt returns.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

enum class ImeUiHintType(val value: Int) {
    NONE(0),
    IMPROVE(1),
    REPLY(2),
    ;

    fun toInt(): Int = value

    companion object
}
