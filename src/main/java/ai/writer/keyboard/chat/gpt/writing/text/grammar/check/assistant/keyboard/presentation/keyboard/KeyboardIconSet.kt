/*
 * Base for icon sets: maps a drawable resource id to an icon, or to null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.keyboard

import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes

abstract class KeyboardIconSet {
    abstract fun getIcon(@DrawableRes id: Int): Drawable?
}
