/*
 * Renders one keyboard key and holds its themed drawables and paints, but paints nothing of its
 * own: onDraw hands the work to the parent TextKeyboardLayout's drawKey. Assigning key recolours
 * the rounded GradientDrawable background. applyTheme must run after key is set. It reads
 * drawables from ThemeManager's themeValues, passes each through cloneDrawable, and sizes them
 * from the key's drawableBounds and bounds. The key's bounds are in the parent layout's
 * coordinates, and onDraw translates the canvas to match. Touch and hover events are not consumed
 * here.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.dpToPx
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.cloneDrawable

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.graphics.withTranslation

import kotlin.LazyThreadSafetyMode
import kotlin.math.min

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TextKeyView(context: Context) : View(context, null, 0), KoinComponent {
    /**
     * A new key with a null backgroundColor leaves the current background colour as it is.
     */
    var key: TextKey? = null
        set(value) {
            value?.backgroundColor?.let { setBackgroundDrawableColor(it.toInt()) }
            field = value
        }

    /**
     * Resolved through Koin on first use, so the ThemeManager only has to be registered by the
     * first applyTheme call.
     */
    private val themeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ThemeManager>() }
    /**
     * Installed as the view background in init. The 6dp radius is the default until a key without
     * a normal theme drawable sets its own.
     */
    private val backgroundDrawable = GradientDrawable().apply {
        cornerRadius = 6f.dpToPx()
    }
    /** Drawable that renders the foreground (symbol). */
    var iconDrawable: Drawable? = null
        private set
    var iconPressedDrawable: Drawable? = null
        private set
    /** Drawable that renders the background. */
    var bgNormalDrawable: Drawable? = null
        private set
    var bgPressedDrawable: Drawable? = null
        private set
    val labelPaint = Paint().apply {
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT
    }
    val hintedLabelPaint = Paint().apply {
        isAntiAlias = true
        isFakeBoldText = false
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Clearing the will-not-draw flag makes sure onDraw is called, and onDraw is the only route to
     * the parent's drawKey.
     */
    init {
        background = backgroundDrawable
        setWillNotDraw(false)
    }

    private val parentKeyboardView: TextKeyboardLayout?
        get() = parent as? TextKeyboardLayout

    /**
     * backgroundAlpha is a percentage scaled with integer division: 50 gives 255*50/100 = 127. A
     * null alpha keeps the drawable's current alpha.
     */
    private fun setBackgroundDrawableColor(@ColorInt value: Int) {
        backgroundDrawable.setColor(ColorStateList.valueOf(value))
        key?.backgroundAlpha?.let {
            backgroundDrawable.alpha = 255 * it / 100
        }
    }

    /**
     * With no key set, this returns at once and iconDrawable keeps its old value.
     */
    private fun setDrawableIconPath(drawable: Drawable?) {
        val key = key ?: return
        if (drawable != null) {
            iconDrawable = drawable
            drawable.bounds = key.drawableBounds.toRect()
        } else {
            iconDrawable = null
        }
    }

    /**
     * With a theme drawable, the solid colour goes transparent. The drawable is then bounded to
     * this view's size, centred on key.bounds' centre in parent coordinates. For example, centre
     * (100,50) with a view of 80x40 gives (60,30,140,70). Width and height are Ints, so odd sizes
     * lose half a pixel through division.
     */
    private fun setNormalBackgroundByDrawable(drawable: Drawable?) {
        val key = key ?: return
        val original = key.backgroundColor?.toInt() ?: Color.TRANSPARENT
        val rect = key.bounds
        if (drawable != null) {
            setBackgroundDrawableColor(Color.TRANSPARENT)
            bgNormalDrawable = drawable
            val left = rect.center().x - width / 2
            val right = rect.center().x + width / 2
            val bottom = rect.center().y + height / 2
            val top = rect.center().y - height / 2
            drawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        } else {
            setBackgroundDrawableColor(original)
            val radius = key.cornerRadius
            // A radius of 40 means a pill shape: a 120x60 key gets 30. Any other radius is used as
            // given, in raw pixels, and null falls back to 6.
            backgroundDrawable.cornerRadius = if (radius == 40f) min(
                rect.width(),
                rect.height()
            ) * 0.5f else key.cornerRadius?.toFloat() ?: 6f
            bgNormalDrawable = null
        }
    }

    /**
     * The pressed drawable only gets bounds; the solid colour stays. On null, the key colour is
     * restored only if no normal drawable blanked it. This is why applyTheme sets the normal
     * background first.
     */
    private fun setPressedBackgroundByDrawable(drawable: Drawable?) {
        val key = key ?: return
        val original = key.backgroundColor?.toInt() ?: Color.TRANSPARENT
        if (drawable != null) {
            bgPressedDrawable = drawable
            val rect = key.bounds
            val left = rect.center().x - width / 2
            val right = rect.center().x + width / 2
            val bottom = rect.center().y + height / 2
            val top = rect.center().y - height / 2
            drawable.setBounds(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
        } else {
            if (bgNormalDrawable == null) {
                setBackgroundDrawableColor(original)
            }
            bgPressedDrawable = null
        }
    }

    private fun setPressedDrawableIconPath(drawable: Drawable?) {
        val key = key ?: return
        if (drawable != null) {
            iconPressedDrawable = drawable

            drawable.bounds = key.drawableBounds.toRect()
        } else {
            iconPressedDrawable = null
        }
    }

    /** 设置键盘按键皮肤  */
    fun applyTheme() {
        val key = key ?: return
        val themeValues = themeManager.themeValues
        // A missing theme key looks up the empty-string entry. A value that is not a Drawable
        // makes the cast throw ClassCastException.
        val DrawableHardenNormal =
            (themeValues[key.bgNormalThemeKey ?: ""] as Drawable?)?.cloneDrawable()
        val DrawableHardenPressed =
            (themeValues[key.bgPressedThemeKey ?: ""] as Drawable?)?.cloneDrawable()
        val FillDrawableIconNormal =
            (themeValues[key.iconNormalThemeKey ?: ""] as Drawable?)?.cloneDrawable()
        val FillDrawableIconPressed =
            (themeValues[key.iconPressedThemeKey ?: ""] as Drawable?)?.cloneDrawable()

        elevation = key.elevation

        // The key colour goes on first, so setNormalBackgroundByDrawable can then turn it
        // transparent when a normal drawable exists.
        setBackgroundDrawableColor(key.backgroundColor?.toInt() ?: Color.TRANSPARENT)

        setNormalBackgroundByDrawable(DrawableHardenNormal)
        setPressedBackgroundByDrawable(DrawableHardenPressed)
        setDrawableIconPath(FillDrawableIconNormal)
        setPressedDrawableIconPath(FillDrawableIconPressed)
        // A null labelColor keeps whatever colour labelPaint already had.
        key.labelColor?.let { labelPaint.color = it.toInt() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        key ?: return

        // drawKey works in the parent's coordinates, so shifting by -x,-y lines those coordinates
        // up with this view's canvas.
        canvas.withTranslation(x = -x, y = -y) {
            parentKeyboardView?.run {
                drawKey(canvas, this@TextKeyView)
            }
        }
    }

    /**
     * Returning false leaves the event unconsumed, so it returns to the parent view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    }

    override fun onHoverEvent(event: MotionEvent?): Boolean = false

    companion object
}
