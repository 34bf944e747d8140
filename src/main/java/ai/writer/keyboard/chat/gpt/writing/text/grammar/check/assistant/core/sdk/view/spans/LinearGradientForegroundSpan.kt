/*
 * Paints the spanned text with a horizontal gradient from startColor at x 0 to endColor at x
 * width.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.view.spans

import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.annotation.ColorInt

class LinearGradientForegroundSpan(
        private val width: Float,
        @ColorInt private val startColor: Int,
        @ColorInt private val endColor: Int,
) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint?) {
        tp?.apply {
            // A fresh gradient is built each time the span is drawn; CLAMP keeps endColor beyond
            // width.
            shader = LinearGradient(0f, 0f, width, 0f, intArrayOf(startColor, endColor), null, Shader.TileMode.CLAMP)
        }
    }
}
