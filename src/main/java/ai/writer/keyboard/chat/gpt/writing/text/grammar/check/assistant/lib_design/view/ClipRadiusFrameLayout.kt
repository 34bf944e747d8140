/*
 * Clips this frame layout and its children to a rounded rectangle whose corner radius comes from
 * XML. The path is rebuilt in onSizeChanged to match the view's current size. Both draw passes
 * clip to it inside a save and restoreToCount pair, so the clip does not carry over to later
 * drawing on the same canvas.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.view

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_design.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class ClipRadiusFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {

    private val clipPath = Path()
    private val bounds = RectF(0f, 0f, 0f, 0f)
    private val cornerRadius: Float

    init {
        // Index 0 holds the radius in pixels and defaults to 0.
        cornerRadius = context.obtainStyledAttributes(attrs, R.styleable.ClipRadiusFrameLayout).run {
            getDimensionPixelSize(
                /* index = */ 0,
                /* defValue = */ 0,
            ).toFloat().also { recycle() }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(count)
    }

    override fun draw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.apply {
            // A negative radius is clamped to 0, which gives square corners. For example, a
            // 200x100 view with radius 16 gets the rect 0,0,200,100 with 16px corners.
            val radius = maxOf(
                /* a = */ 0f,
                /* b = */ cornerRadius,
            )
            reset()
            addRoundRect(
                /* rect = */ bounds,
                /* rx = */ radius,
                /* ry = */ radius,
                /* dir = */ Path.Direction.CW,
            )
            close()
        }
    }
}
