package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android

import android.content.res.Resources

/**
 * dp to px on the display density, e.g. 8 dp is 16 px at density 2.
 */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

fun Int.dpToPx(): Int = (this * density).toInt()

fun Float.dpToPx(): Float = this * density

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

fun dpInt(dp: Int): Int = dp.dpToPx()

val Float.dp: Float
    get() = dpToPx()

val Int.toPx: Int
    get() = dpToPx()

fun Float.toPx(): Float = dpToPx()

fun Int.toPxDouble(): Double = this * density.toDouble()
