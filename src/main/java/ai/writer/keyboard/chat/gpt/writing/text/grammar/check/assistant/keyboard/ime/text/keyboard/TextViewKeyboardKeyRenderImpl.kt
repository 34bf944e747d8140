/*
 * Keeps the icon set used for key rendering in one mutable field. It stays null until a caller
 * assigns it; this class neither loads nor draws icons.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.keyboard.KeyboardIconSet
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.keyboard.KeyboardKeyRender

/**
 * Holds the stock icons the layout draws on keys.
 */
class TextViewKeyboardKeyRenderImpl : KeyboardKeyRender {
    var iconSet: KeyboardIconSet? = null
}
