/*
 * Stores a key area as four mutable floats. Width, height and centre are computed from them on
 * each read, and the class also offers a hit test and a conversion to an integer Rect.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard

import android.graphics.PointF
import android.graphics.Rect

/**
 * A mutable float rectangle, used for the touch, visible, label and icon areas of a key.
 */
class WritelyRect(
    var left: Float = 0f,
    var top: Float = 0f,
    var right: Float = 0f,
    var bottom: Float = 0f,
) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top

    fun width(): Float = width

    fun height(): Float = height

    fun center(): PointF = PointF((left + right) / 2f, (top + bottom) / 2f)

    /**
     * Left and top edges are inside and right and bottom edges are outside, so a point on the
     * border of two adjacent keys hits only one. For example, x = 40 is outside 0..40 but inside
     * 40..80.
     */
    fun contains(x: Float, y: Float): Boolean = x >= left && x < right && y >= top && y < bottom

    fun set(l: Float, t: Float, r: Float, b: Float) {
        left = l
        top = t
        right = r
        bottom = b
    }

    /**
     * toInt truncates toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
     */
    fun toRect(): Rect = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

    override fun toString(): String = "WritelyRect($left, $top, $right, $bottom)"
}
