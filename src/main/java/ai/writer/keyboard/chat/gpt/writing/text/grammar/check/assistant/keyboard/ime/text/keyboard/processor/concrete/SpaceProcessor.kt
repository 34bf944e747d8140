/*
 * Styles the key whose code is 32, the space character, from the active keyboard theme and the
 * current keyboard mode. styleKey reads the theme through activeThemeProvider, the keyboard
 * through computedKeyboardProvider and the label through spaceLabelProvider. It then fills the
 * key's label, text color, background images, icon and alpha. The mode decides between a text
 * label, shown in SYMBOLS, SYMBOLS2 and CHARACTERS, and the built-in space icon, used in the other
 * modes when the theme gives no icon name. Alpha is set last because it compares the background
 * images set earlier.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyboardMode
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboard
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme

import android.content.Context

class SpaceProcessor(
    val computedKeyboardProvider: KeyboardContextHolder,
    val spaceLabelProvider: KeyboardContextHolder,
    val activeThemeProvider: KeyboardContextHolder,
    context: Context,
) : BaseProcessor(context) {

    override fun matches(key: TextKey): Boolean {
        val keyDef = key.keyDef
        return keyDef.code == 32
    }

    override fun styleKey(key: TextKey) {
        val theme = TextKeyboardLayout.Companion.currentTheme(this.activeThemeProvider.layout)
        val keyboardTheme = theme.keyboardTheme
        val config = keyboardTheme?.config
        // Null when there is no keyboard theme or config, which sends styling to the built-in
        // color and icon fallbacks below.
        val buttonConfig = if (keyboardTheme != null && config != null) config.spaceButton else null
        // A null keyboard skips the label step, leaving key.label as it was.
        val evaluate = this.computedKeyboardProvider.invoke() as TextKeyboard?
        if (evaluate != null) {
            // Symbol and character layouts show a text label on the space key
            val currentMode = evaluate.mode
            if (currentMode == KeyboardMode.SYMBOLS || currentMode == KeyboardMode.SYMBOLS2 || currentMode == KeyboardMode.CHARACTERS) {
                key.label = this.spaceLabelProvider.invoke() as String?
            }
        }
        val integer = if (buttonConfig != null) BaseProcessor.Companion.parseColor(buttonConfig) else null
        key.textColor = integer
        // A theme text color wins; otherwise the KEY_COLOR attribute for the label is used, and a
        // color value of 0 is stored as null rather than as a color.
        if (integer == null) {
            val colorValue = theme.getAttr(Theme.Attr.KEY_COLOR, key.label).asSolidColor().color
            key.textColor = if (colorValue != 0) colorValue else null
        }
        if (keyboardTheme != null && buttonConfig != null) {
            // Each name is applied only when the config field is non-null; an empty name still
            // reaches lookupThemeValue and clears the property to null.
            buttonConfig.backgroundImageName?.let { backgroundImageName ->
                key.backgroundImage = BaseProcessor.Companion.lookupThemeValue(keyboardTheme, backgroundImageName)
            }
            buttonConfig.backgroundImageNameHighlight?.let { backgroundImageNameHighlight ->
                key.backgroundImageHighlight = BaseProcessor.Companion.lookupThemeValue(keyboardTheme, backgroundImageNameHighlight)
            }
            buttonConfig.iconName?.let { iconName ->
                key.iconName = BaseProcessor.Companion.lookupThemeValue(keyboardTheme, iconName)
            }
            val evaluate2 = this.computedKeyboardProvider.invoke() as TextKeyboard?
            if (evaluate2 != null) {
                // A theme icon name takes precedence, so the drawable is only a fallback for the
                // modes that show no text label.
                if (key.iconName == null) {
                    val currentMode2 = evaluate2.mode
                    if (currentMode2 != KeyboardMode.SYMBOLS && currentMode2 != KeyboardMode.SYMBOLS2 && currentMode2 != KeyboardMode.CHARACTERS) {
                        key.iconRes = R.drawable.ic_space_xml
                    }
                }
            }
        } else {
            // Without a theme button config the same icon fallback runs, checking whatever
            // iconName the key already carries.
            val evaluate3 = this.computedKeyboardProvider.invoke() as TextKeyboard?
            if (evaluate3 != null && key.iconName == null) {
                val currentMode3 = evaluate3.mode
                if (currentMode3 != KeyboardMode.SYMBOLS && currentMode3 != KeyboardMode.SYMBOLS2 && currentMode3 != KeyboardMode.CHARACTERS) {
                    key.iconRes = R.drawable.ic_space_xml
                }
            }
        }
        key.alpha = BaseProcessor.Companion.alphaFor(key)
    }

}
