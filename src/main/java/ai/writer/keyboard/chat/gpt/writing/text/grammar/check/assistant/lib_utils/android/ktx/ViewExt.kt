package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx

import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bars on top of the padding it had when the listener was set.
 */
private fun padSystemBars(view: View, insets: WindowInsetsCompat, padding: Rect): Any? {
    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.setPadding(view.paddingLeft, padding.top + bars.top, view.paddingRight, padding.bottom + bars.bottom)
    return insets
}

/**
 * The listener gets the view, the insets and the view's padding from before any insets.
 */
fun View.applyInsetsListener(listener: (View, WindowInsetsCompat, Rect) -> Any? = ::padSystemBars) {
    val padding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        listener(view, insets, padding)
        insets
    }
}

fun View.applyInsets(listener: (View, WindowInsetsCompat, Rect) -> Any? = ::padSystemBars) =
    applyInsetsListener(listener)

fun View.applyEdgeToEdge() = applyInsetsListener()

fun View.applyWindowInsets() = applyInsetsListener()

fun View.setInsetsListener() = applyInsetsListener()

fun View.applyInsetsPadding(onApplied: (WindowInsetsCompat) -> Unit) =
    applyInsetsListener { view, insets, padding ->
        padSystemBars(view, insets, padding)
        onApplied(insets)
    }

/**
 * Makes each given part of the text clickable; a part not found in the text is skipped.
 */
fun TextView.setClickableSpans(vararg links: Pair<String, () -> Unit>) {
    val spannable = SpannableString(text)
    links.forEach { (part, onClick) ->
        val start = spannable.indexOf(part)
        if (start < 0) return@forEach
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            },
            start,
            start + part.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setLinkClickable(vararg links: Pair<String, () -> Unit>) = setClickableSpans(*links)

fun TextView.applyLinks(vararg links: Pair<String, View.OnClickListener>) =
    setClickableSpans(*links.map { (part, listener) -> part to { listener.onClick(this) } }.toTypedArray())
