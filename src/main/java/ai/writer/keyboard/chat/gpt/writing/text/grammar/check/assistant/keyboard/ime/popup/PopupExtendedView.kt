/*
 * Draws a horizontal row of popup keys over one background, shading the element at
 * activeElementIndex. The view starts GONE, and its owner fills properties and shows it.
 * activeElement turns the index into the KeyData under the finger.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyData

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * The row of keys a long press opens above a key; the element under the finger is active.
 */
class PopupExtendedView(context: Context) : View(context) {

    class Properties {
        var elements: List<KeyData> = emptyList()
        var elementWidth = 0f
        var elementHeight = 0f
        /**
         * -1 means none; activeElement returns null for it and for any index past the end.
         */
        var activeElementIndex = -1
    }

    val properties = Properties()

    val backgroundDrawable = GradientDrawable().apply { setColor(Color.WHITE) }
    val activeBackgroundDrawable = GradientDrawable().apply { setColor(Color.LTGRAY) }
    var textColor: Int = Color.BLACK
    var activeTextColor: Int = Color.BLACK
    val textPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT
    }
    val hintTextPaint = Paint().apply {
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    init {
        visibility = GONE
    }

    /**
     * Also requires a parent, so a VISIBLE view that is detached does not count.
     */
    fun isShowing(): Boolean = visibility == VISIBLE && parent != null

    val activeElement: KeyData?
        get() = properties.elements.getOrNull(properties.activeElementIndex)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        backgroundDrawable.setBounds(0, 0, width, height)
        backgroundDrawable.draw(canvas)
        val w = properties.elementWidth
        textPaint.textSize = properties.elementHeight * 0.4f
        properties.elements.forEachIndexed { index, element ->
            val left = index * w
            val isActive = index == properties.activeElementIndex
            if (isActive) {
                activeBackgroundDrawable.setBounds(left.toInt(), 0, (left + w).toInt(), height)
                activeBackgroundDrawable.draw(canvas)
            }
            textPaint.color = if (isActive) activeTextColor else textColor
            // Roughly centres the glyphs: with height and elementHeight both 100, textSize is 40
            // and the baseline sits (40 − descent)/2 below the middle.
            val baseline = height / 2f + (textPaint.textSize - textPaint.descent()) / 2f
            canvas.drawText(element.labelText(true), left + w / 2f, baseline, textPaint)
        }
    }
}
