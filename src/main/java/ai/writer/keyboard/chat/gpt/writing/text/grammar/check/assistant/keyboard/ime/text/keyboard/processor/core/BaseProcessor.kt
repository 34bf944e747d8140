/*
 * Gives key processors a weakly held application context and shared helpers for resolving theme
 * asset paths, text colors and key alpha.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.Key
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardTheme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.button.ButtonConfig

import android.content.Context
import android.content.res.Resources
import android.graphics.Color

import java.lang.ref.WeakReference

abstract class BaseProcessor(context: Context) : Processor {

    /**
     * Only the application context is held, and only weakly, so resources can return null once it
     * is collected.
     */
    val contextRef = WeakReference(context.applicationContext)

    abstract fun styleKey(key: TextKey)

    val resources: Resources?
        get() = contextRef.get()?.resources

    companion object {
        fun lookupThemeValue(theme: KeyboardTheme, s: String?): String? {
            if (s == null || s.isEmpty()) return null

            // trimEnd drops every trailing slash before one is added, so themePath "themes/a//"
            // with "bg.png" yields "themes/a/bg.png".
            return theme.themePath.trimEnd('/') + "/" + s
        }

        // Dimmed when the key has no distinct highlight image
        fun alphaFor(key: Key): Int {
            // Both images being null also counts as equal, giving 100.
            return if (key.backgroundImageHighlight == key.backgroundImage) 100 else 255
        }

        /**
         * JvmName keeps this extension from clashing with the plain overload, which compiles to
         * the same JVM signature.
         */
        @JvmName("lookupThemeValueOf")
        fun KeyboardTheme.lookupThemeValue(s: String?): String? = lookupThemeValue(this, s)

        @JvmName("parseColorOf")
        fun ButtonConfig.parseColor(): Int? = parseColor(this)

        fun parseColor(config: ButtonConfig): Int? {
            val s = config.textColor
            if (s == null || s.isEmpty()) return null
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            return Color.parseColor(s)
        }
    }
}
