package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.keyboard.KeyboardIconSet

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

class TextKeyboardIconSet(context: Context) : KeyboardIconSet() {
    /**
     * Loaded once per instance through the application context. Each drawable is mutated so
     * changes to it stay out of other uses of the resource.
     */
    private val drawables: Array<Drawable?> =
        iconResIds.map { ContextCompat.getDrawable(context.applicationContext, it)?.mutate() }.toTypedArray()

    override fun getIcon(@DrawableRes resId: Int): Drawable? {
        // An unknown id, or a resource that failed to load, returns null.
        return drawables.getOrNull(iconResIds.indexOf(resId))
    }

    companion object {
        /** Drawable resource ids of the icons this set provides. */
        private val iconResIds = intArrayOf(
            2131165376,
            2131165379,
            2131165397,
            2131165409,
            2131165401,
            2131165403,
            2131165405,
            2131165411,
            2131165407,
            2131165430,
            2131165431,
            2131165436,
        )
    }
}
