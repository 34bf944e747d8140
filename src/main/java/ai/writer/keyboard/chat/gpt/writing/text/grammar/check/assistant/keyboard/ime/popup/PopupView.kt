/*
 * Shows a floating key popup that is hidden until a key is pressed, positioned under the pressed
 * key of a text keyboard and drawing that key's label and, when enabled, an expand arrow. Callers
 * fill in `properties` and then call `showAtAnchor`. That method turns the key's window
 * coordinates into `FrameLayout` margins and makes the view visible. `onDraw` then paints the
 * label and arrow from the same `properties` and the paint colour chosen in `showAtAnchor`. The
 * theme is collected from `ThemeManager` once the view is laid out, and that collection stops when
 * the view is detached.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.popup

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.SwitchingFunction1
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.Key
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeUpdater
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.dpToPx

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.doOnDetach
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible

import java.lang.ref.Reference
import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

import timber.log.Timber

class PopupView(
    context: Context,
) : View(context, null, 0), KoinComponent, ThemeUpdater {

    /**
     * Rounded rectangle with a 6dp corner radius, used as the background in both branches of
     * `showAtAnchor`.
     */
    private val defaultBackground = PaintDrawable().apply { setCornerRadius(6f.dpToPx()) }

    private val themeManager: ThemeManager by inject()

    internal val activeBackground = defaultBackground

    /**
     * Starts transparent, so the label cannot be seen until `showAtAnchor` sets a real colour. The
     * CENTER alignment makes the x passed to `drawText` the horizontal middle of the text.
     */
    internal val textPaint = Paint().apply {
        alpha = 255
        color = Color.TRANSPARENT
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
        textSize = resources.getDimension(R.dimen.extended_popup_label_size)
        typeface = Typeface.DEFAULT
    }

    /**
     * `mutate()` gives this view its own drawable state, so changing its bounds or tint does not
     * affect other users of the same resource.
     */
    internal val extendedPopupIcon: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.popup_expand_arrow)?.mutate()

    /**
     * Mutable settings shared between `showAtAnchor` (size, offsets, background choice, text size)
     * and `onDraw` (label, inner label factor, arrow flag). An empty label means no text is drawn.
     */
    val properties = Properties().apply {
        width = resources.getDimension(R.dimen.extended_popup_width).toInt()
        height = resources.getDimension(R.dimen.extended_popup_height).toInt()
        xOffset = 0
        yOffset = 0
        innerLabelFactor = 0.4f
        label = ""
        labelTextSize = resources.getDimension(R.dimen.scaled_text_size_default)
        hasExtendedPopups = false
        hasCustomBackground = false
    }

    init {
        // Resolves the direction from the locale; `onDraw` reads it to decide which side the
        // expand arrow goes on.
        layoutDirection = LAYOUT_DIRECTION_LOCALE
        visibility = GONE

        // Collect theme updates once the view is laid out; the collecting job is cancelled on detach
        val themeFlow: StateFlow<Theme> = themeManager.theme
        // Handler invoked with each emitted `Theme`, bound to this view.
        val onThemeChanged = SwitchingFunction1(26, this)
        val viewRef: Reference<View> = WeakReference(this)
        val exceptionHandler = CoroutineExceptionHandler { _, e -> Timber.e(e) }
        val job = SupervisorJob()
        // Collection runs on the main thread and starts at once if already there. The supervisor
        // job keeps a failure from spreading, and the handler only logs such failures.
        val scope = CoroutineScope(job + Dispatchers.Main.immediate + exceptionHandler)
        // `doOnLayout` runs its block right away if the view is already laid out, otherwise once
        // after the next layout.
        viewRef.get()?.doOnLayout {
            scope.launch {
                themeFlow.collect { onThemeChanged(it) }
            }
            // Registered once attached (doOnDetach on a view not yet attached runs at once).
            // doOnDetach fires once, and the cancelled job is not replaced, so later attaches do
            // not collect again.
            it.doOnDetach {
                job.cancel()
            }
        }
    }

    /**
     * Returns the key's left edge and bottom edge in window coordinates: the keyboard view's
     * window position plus the key's bounds inside it. For example, keyboard at (0, 800) and key
     * bounds left 50, top 20, height 60 give (50, 880).
     */
    fun computeAnchorPosition(
        keyboardView: TextKeyboardLayout,
        anchor: Key
    ): Pair<Int, Int> {
        val anchorCoords = IntArray(2)
        keyboardView.getLocationInWindow(anchorCoords)
        val startX = anchorCoords[0] + anchor.bounds.left
        val startY = anchorCoords[1] + anchor.bounds.top
        val endY = startY + anchor.bounds.height
        return startX.toInt() to endY.toInt()
    }

    /**
     * Converts a positioned rect into layout params the same size as the rect, with its top-left
     * placed through the left and top margins. This only positions the view when the parent lays
     * children out by margins, as `FrameLayout` does.
     */
    private val Rect.toFinalLayoutParams: FrameLayout.LayoutParams get() {
        return FrameLayout.LayoutParams(
            (right - left), (bottom - top)
        ).apply {
            setMargins(left, top, 0, 0)
        }
    }

    /**
     * Resolves injected dependencies, such as `themeManager`, from Koin's default global context.
     */
    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    /**
     * Plain mutable holder with value-based equality. Two instances are equal when all nine fields
     * match, and `hashCode` combines the same fields with the usual multiply-by-31 scheme, so the
     * two stay consistent.
     */
    class Properties {
        var width: Int = 0
        var height: Int = 0
        var xOffset: Int = 0
        var yOffset: Int = 0
        var innerLabelFactor: Float = 0f
        var label = ""
        var labelTextSize: Float = 0f
        var hasExtendedPopups: Boolean = false
        var hasCustomBackground: Boolean = false

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Properties) return false

            if (width != other.width) return false
            if (height != other.height) return false
            if (xOffset != other.xOffset) return false
            if (yOffset != other.yOffset) return false
            if (innerLabelFactor.compareTo(other.innerLabelFactor) != 0) return false
            if (label != other.label) return false
            if (labelTextSize.compareTo(other.labelTextSize) != 0) return false
            if (hasExtendedPopups != other.hasExtendedPopups) return false
            if (hasCustomBackground != other.hasCustomBackground) return false

            return true
        }

        override fun hashCode(): Int {
            var result = width
            result = 31 * result + height
            result = 31 * result + xOffset
            result = 31 * result + yOffset
            result = 31 * result + innerLabelFactor.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + labelTextSize.hashCode()
            result = 31 * result + hasExtendedPopups.hashCode()
            result = 31 * result + hasCustomBackground.hashCode()
            return result
        }

        override fun toString(): String {
            return StringBuilder().apply {
                append("Properties(")
                append("width=").append(width)
                append(", height=").append(height)
                append(", xOffset=").append(xOffset)
                append(", yOffset=").append(yOffset)
                append(", innerLabelFactor=").append(innerLabelFactor)
                append(", label=").append(label)
                append(", labelTextSize=").append(labelTextSize)
                append(", hasExtendedPopups=").append(hasExtendedPopups)
                append(", hasCustomBackground=").append(hasCustomBackground)
                append(")")
            }.toString()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // draw center label
        properties.label.takeIf {
            it.isNotEmpty()
        }?.let {
            canvas.drawText(
                it,
                measuredWidth / 2f,
                measuredHeight * properties.innerLabelFactor / 2 + (textPaint.textSize - textPaint.descent()) / 2,
                textPaint
            )
        }
        // draw extended popup indicator if supported
        if (extendedPopupIcon != null && properties.hasExtendedPopups) {
            // The arrow is a square whose top sits where the label area ends and whose side is a
            // quarter of that height. For example, height 100 and factor 0.4 give top 40 and side
            // 10. At width 80 in LTR it spans x 66 to 76 and y 40 to 50.
            val top = measuredHeight * properties.innerLabelFactor
            val viewWidth = 0.25f * (top)
            val (left, right) = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                (measuredWidth * 0.1f) to (measuredWidth * 0.1f + viewWidth)
            } else {
                (measuredWidth * 0.95f - viewWidth) to (measuredWidth * 0.95f)
            }
            extendedPopupIcon.bounds = Rect(
                left.toInt(), top.toInt(), right.toInt(), (top + viewWidth).toInt()
            )
            extendedPopupIcon.draw(canvas)
        }
    }

    fun showAtAnchor(
        keyboardView: View,
        anchor: Key
    ) {
        // Custom-background popups are centred on the key and ignore `xOffset`. The label colour
        // comes from the key, or black if the key has none.
        if (properties.hasCustomBackground) {
            background = activeBackground
            val anchorCoords = computeAnchorPosition(keyboardView as TextKeyboardLayout, anchor)
            val anchorX = anchorCoords.first
            val anchorY = anchorCoords.second
            val popupWidth = properties.width
            val popupHeight = properties.height
            // Half the width difference centres the popup over the key. A 100-wide key and a
            // 60-wide popup give 20. A popup wider than the key gives a negative value and hangs
            // over both sides.
            val extraSpace = ((anchor.bounds.width - popupWidth) / 2)
            val drawingFinalRect = Rect(0, 0, popupWidth, popupHeight).apply {
                offsetTo(
                    (anchorX + extraSpace).toInt(),
                    anchorY + properties.yOffset
                )
            }.toFinalLayoutParams
            layoutParams = drawingFinalRect
            textPaint.textSize = properties.labelTextSize
            textPaint.color = anchor.labelColor ?: Color.BLACK
            // Forces a new layout for a popup that is already showing and is moved to another key.
            if (isVisible) requestLayout()
        } else {
            // Default popups align their left edge with the key's left edge, shifted by `xOffset`,
            // and always use a black label.
            background = defaultBackground
            val anchorCoords = computeAnchorPosition(keyboardView as TextKeyboardLayout, anchor)
            val anchorX = anchorCoords.first
            val anchorY = anchorCoords.second
            val drawingFinalRect = Rect(0, 0, properties.width, properties.height).apply {
                offsetTo(
                    anchorX + properties.xOffset,
                    anchorY + properties.yOffset
                )
            }.toFinalLayoutParams
            layoutParams = drawingFinalRect
            textPaint.textSize = properties.labelTextSize
            textPaint.color = Color.BLACK
            if (isVisible) requestLayout()
        }
        // Runs after either branch has set size, position and paint, so the first frame shown
        // already uses the new key's values.
        visibility = VISIBLE
        requestLayout()
    }

    companion object

}
