/*
 * Loads a fixed list of key icons once, from the application context, and answers getIcon by
 * resource id. Each drawable is mutated so that changes to it are not shared with other drawables
 * from the same resource.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.keyboard.KeyboardIconSet

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class TextKeyboardIconSet(context: Context) : KeyboardIconSet() {
    private val drawables: Array<Drawable?> =
        iconResIds.map { ContextCompat.getDrawable(context.applicationContext, it)?.mutate() }.toTypedArray()

    /**
     * An id not in iconResIds gives indexOf -1, and getOrNull turns that into null. A resource
     * that failed to load is also null.
     */
    override fun getIcon(@DrawableRes resId: Int): Drawable? {
        return drawables.getOrNull(iconResIds.indexOf(resId))
    }

    companion object {
        /** Drawable resource ids of the icons this set provides. */
        private val iconResIds = intArrayOf(
            R.drawable.ic_key_enter,
            R.drawable.ic_key_delete,
            R.drawable.ic_key_done,
            R.drawable.ic_key_shift,
            R.drawable.ic_key_shifted,
            R.drawable.ic_key_caps_lock,
            R.drawable.ic_key_new_line,
            R.drawable.ic_key_language,
            R.drawable.ic_key_search,
            R.drawable.ic_key_send,
            R.drawable.ic_key_spare_1,
            R.drawable.ic_key_spare_2,
        )
    }
}
