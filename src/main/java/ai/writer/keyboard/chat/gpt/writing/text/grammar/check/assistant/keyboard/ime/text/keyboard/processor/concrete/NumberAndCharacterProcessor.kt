/*
 * Styles ordinary character and numeric keys. It sets the label and hint label, then applies the
 * theme's corner radius and key background color. When both a computed keyboard and a keyboard
 * theme exist, it finds the key's row and position and picks a per-row button config. That config
 * then overrides the popup text color, background image, background color and alpha.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyHintConfiguration
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboard
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.button.ButtonConfig

import android.content.Context
import android.graphics.Color

class NumberAndCharacterProcessor(
    private val keyHintConfiguration: KeyHintConfiguration,
    private val activeTheme: KeyboardContextHolder,
    private val getComputedKeyboard: KeyboardContextHolder,
    context: Context
) : BaseProcessor(context) {
    /**
     * Because && binds tighter than ||, this reads as: a character key other than space or
     * zero-width non-joiner, or any numeric key.
     */
    override fun matches(key: TextKey): Boolean {
        // 32 is the space, 8204 the zero-width non-joiner
        return key.keyData.type == KeyType.CHARACTER && key.keyData.code != 32 && key.keyData.code != 8204 ||
                key.keyData.type == KeyType.NUMERIC
    }

    override fun styleKey(key: TextKey) {
        val theme = TextKeyboardLayout.themeOf(activeTheme.layout)
        val keyHint = key.keyHintMap.resolve(keyHintConfiguration).value as KeyData?

        // Key display labels
        key.hintLabel = keyHint?.labelText(true) ?: key.label
        key.label = key.keyData.labelText(true)

        val keyboard = getComputedKeyboard.invoke() as TextKeyboard?
        val keyboardTheme = theme.keyboardTheme

        // Appearance
        theme.keyboardTheme?.config?.keyRoundCornerValue?.let {
            key.cornerRadius = it.toFloat()
        }
        key.backgroundColor = theme.resolveAttr(Theme.Attr.KEY_BACKGROUND).asSolidColor().color

        // Without a keyboard or a theme, the key keeps only the corner radius and background color
        // set above.
        if (keyboard == null || keyboardTheme == null) return

        // Rows are matched by the new label, so when labels repeat, the first row containing one
        // is used. The result is -1 when no row matches, which getOrNull turns into null and the
        // early return below.
        val rowCount = keyboard.arrangement.indexOfFirst { row -> row.any { rowKey -> rowKey.label == key.label } }
        val themeButton = keyboardTheme.config?.keyboardButtons?.getOrNull(rowCount)?.let { rowConfigs ->
            val currentRow = keyboard.arrangement[rowCount]
            // Only keys this processor matches count toward the position, so space and other
            // special keys do not consume a config.
            val standardLayoutKeysInRow = currentRow.filter(::matches)
            val currentKeyIndex = standardLayoutKeysInRow.indexOfFirst { it.label == key.label }

            // get the button config that matches this key
            // the configs of a row wrap around when the row has more keys than configs
            var rowIndex = 0
            var themeButton: ButtonConfig? = null
            if (currentKeyIndex != -1 && rowConfigs.isNotEmpty()) {
                // rowIndex advances cyclically and ends up equal to currentKeyIndex modulo the
                // config count. For example, with 3 configs and key index 4, rowIndex goes 0, 1,
                // 2, 0, 1, and config 1 is used.
                for (i in standardLayoutKeysInRow.indices) {
                    if (i == currentKeyIndex) {
                        themeButton = rowConfigs[rowIndex]
                        break
                    }
                    rowIndex = if (rowIndex == rowConfigs.lastIndex) 0 else rowIndex + 1
                }
            }
            themeButton
        } ?: return

        // allow themes to override hint popup
        themeButton.popupTextColor?.let { popupTextColor ->
            key.popupTextColor = if(popupTextColor.isNotEmpty()) Color.parseColor(themeButton.popupTextColor) else null
        }

        themeButton.backgroundImageName?.let {
            key.backgroundImage = lookupThemeValue(keyboardTheme, it)
        }
        // Replaces the theme-attribute background color set earlier.
        key.backgroundColor = parseColor(themeButton)
        key.alpha = alphaFor(key)
    }
}
