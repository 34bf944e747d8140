/*
 * Holds a grid of TextKeys with a mode and optional popup variations per key variation. It also
 * has static geometry helpers that write a key's labelBounds, drawableBounds and iconBounds as
 * insets of key.bounds. insetRect insets the shorter side by a fraction and sizes the other axis
 * so the result is a centred square. The exception is code-32 keys when centering is requested.
 * TextKeyboardIterator walks the arrangement row by row.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.WritelyRect
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.AbstractKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.Keyboard
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardMode
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup.PopupSet
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyVariation

class TextKeyboard(
    val arrangement: Array<Array<TextKey>>,
    mode: KeyboardMode,
    val variations: Map<KeyVariation, Map<String, PopupSet<AbstractKeyData>>>?,
) :
    Keyboard() {

    companion object {
        /** The icon areas of a key from its visible bounds. */
        fun computeDrawableBounds(key: TextKey, scale: Float) {
            insetDefault(key, scale)
            insetIcon(key)
        }

        /** The label area of a key: a square in its middle, about 40% of its shorter side. */
        fun computeLabelBounds(key: TextKey) {
            insetRect(key, key.labelBounds, 0.3, 1.0, false)
        }

        fun insetDefault(key: TextKey, scale: Float) {
            // Dividing by scale shrinks the inset as scale grows. Scale 1 gives factor 0.21, a
            // square 58% of the shorter side. Scale 2 gives 0.105, or 79%.
            insetRect(key, key.drawableBounds, (0.21 * (1.0 / scale)), 1.0, false)
        }

        fun insetRect(
            key: TextKey,
            rect: WritelyRect,
            factor: Double,
            y_scale: Double,
            center: Boolean
        ) {
            val inset_x: Double
            val inset_y: Double
            val key_rect_w = key.bounds.width()
            val key_rect_h = key.bounds.height()

            // Worked example: a 100x160 key with factor 0.3 gives inset_x 30 and inset_y
            // (160-40)/2 = 60, so the result is a 40x40 square in the middle.
            if (key_rect_w < key_rect_h) {
                val base_w = key_rect_w * factor
                inset_x = base_w
                // For code 32 with center true, both axes use the same base inset, so the rect
                // keeps the key's aspect ratio instead of becoming square.
                inset_y = if (key.keyData.code() == 32 && center) base_w else {
                    //Keep same margin for all keys
                    ((key_rect_h - (key_rect_w - inset_x * 2)) / 2)
                }
            } else {
                val base_h = key_rect_h * factor
                inset_y = base_h
                inset_x = if (key.keyData.code() == 32 && center) base_h else {
                    //Keep same margin for all keys
                    ((key_rect_w - (key_rect_h - inset_y * 2)) / 2)
                }
            }

            // y_scale moves the rect left without changing its width. With inset_x 30 and y_scale
            // 0.7, the left inset is 21 and the right inset is 39, still 60 in total.
            rect.left = (inset_x * y_scale + key.bounds.left).toFloat()
            rect.top = (key.bounds.top + inset_y).toFloat()
            rect.right = (key.bounds.right - inset_x - inset_x * (1 - y_scale)).toFloat()
            rect.bottom = (key.bounds.bottom - inset_y).toFloat()

        }

        fun insetIcon(key: TextKey) {
            // Icon style 3 shifts the icon left by 30% of its horizontal inset.
            val insetRate = if (key.iconStyle == 3) 0.7 else 1.0
            insetRect(key, key.iconBounds, 0.29, insetRate, true)
        }
    }

    class TextKeyboardIterator(private val arrangement: Array<Array<TextKey>>) :
        Iterator<TextKey> {
        var row = 0
        var col = 0

        /**
         * Iteration stops at the first empty row, because col 0 is then not less than that row's
         * size.
         */
        override fun hasNext(): Boolean {
            return row < arrangement.size && col < arrangement[row].size
        }

        override fun next(): TextKey {
            val key = arrangement[row][col]
            col += 1
            if (col == arrangement[row].size) {
                row += 1
                col = 0
            }
            return key
        }
    }

    override val mode: KeyboardMode = mode
}
