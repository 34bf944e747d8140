/*
 * Styles the key with code -202 from the theme's extraSymbolsSetButtons config. It sets the icon,
 * background color and images, alpha and the key_view_symbols label, and clears the extra label.
 * When the theme or that config is absent, the key is left unchanged.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor

import android.content.Context

class NumberSetsButtonProcessor(
    private val activeTheme: KeyboardContextHolder,
    context: Context
) : BaseProcessor(context) {

    /**
     * Code -202 is also matched by OtherKeyProcessor, which gives it the same key_view_symbols
     * label.
     */
    override fun matches(key: TextKey): Boolean {
        return key.keyData.code == -202
    }

    override fun styleKey(key: TextKey) {
        val theme = TextKeyboardLayout.themeOf(activeTheme.layout)
        val icn = theme.keyboardTheme
        icn?.config?.extraSymbolsSetButtons?.let {
            key.iconName = lookupThemeValue(icn, it.iconName)
            // The label is null when resources is null.
            key.label = resources?.getString(R.string.key_view_symbols)
            key.backgroundColor = parseColor(it)
            key.backgroundImage = lookupThemeValue(icn, it.backgroundImageName)
            key.backgroundImageHighlight = lookupThemeValue(icn, it.backgroundImageNameHighlight)
            key.alpha = alphaFor(key)
            key.extraLabel = null
        }
    }
}
