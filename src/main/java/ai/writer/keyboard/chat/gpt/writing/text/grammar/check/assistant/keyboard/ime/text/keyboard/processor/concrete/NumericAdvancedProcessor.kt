/*
 * Styles the keys with codes -205 and -204 from the theme's extraSymbolsSetButtons config, the
 * same config the symbols and other special keys use. These keys therefore share icon, background
 * and alpha with those keys, and differ only in the key_view_numeric label. Without that config,
 * nothing on the key changes.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor

import android.content.Context

class NumericAdvancedProcessor(
    private val activeTheme: KeyboardContextHolder,
    context: Context
) : BaseProcessor(context) {
    override fun matches(key: TextKey): Boolean {
        // Both codes get identical styling, and nothing in this processor tells them apart.
        return key.keyData.code == -205 || key.keyData.code == -204
    }

    override fun styleKey(key: TextKey) {
        val icn = TextKeyboardLayout.themeOf(activeTheme.layout).keyboardTheme
        icn?.config?.extraSymbolsSetButtons?.let {
            key.iconName = lookupThemeValue(icn, it.iconName)
            // A null resources leaves the label null.
            key.label = resources?.getString(R.string.key_view_numeric)
            key.backgroundColor = parseColor(it)
            key.backgroundImage = lookupThemeValue(icn, it.backgroundImageName)
            key.backgroundImageHighlight = lookupThemeValue(icn, it.backgroundImageNameHighlight)
            key.alpha = alphaFor(key)
            key.extraLabel = null
        }
    }
}
