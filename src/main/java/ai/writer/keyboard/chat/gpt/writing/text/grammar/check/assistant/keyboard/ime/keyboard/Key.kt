package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.WritelyRect

/**
 * A key on the keyboard: its touch area, its visible area ([bounds]) and how it is drawn.
 */
abstract class Key(open val data: AbstractKeyData) {
    val touchBounds = WritelyRect()
    val visibleBounds = WritelyRect()
    val bounds: WritelyRect get() = visibleBounds

    var isPressed: Boolean = false
    var isVisible: Boolean = true

    var labelColor: Int? = null
    /** Theme asset paths of the normal and the pressed background. */
    var backgroundImage: String? = null
    var backgroundImageHighlight: String? = null
}
