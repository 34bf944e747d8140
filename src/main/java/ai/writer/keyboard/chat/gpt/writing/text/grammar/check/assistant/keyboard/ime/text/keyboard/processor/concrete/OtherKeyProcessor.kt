/*
 * Styles a fixed set of special keys, identified by code, from the theme's extraSymbolsSetButtons
 * config. Each key gets a code-specific label from string resources, plus the shared icon,
 * background color and images, and alpha, with the extra label cleared. If the theme lacks that
 * config, no property is changed, the label included.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor

import android.content.Context

class OtherKeyProcessor(
    private val activeTheme: KeyboardContextHolder,
    context: Context
) : BaseProcessor(context) {

    override fun matches(key: TextKey): Boolean {
        val code = key.keyData.code
        // Every code listed here has its own branch in the label selection below. 8204 is the
        // zero-width non-joiner, which NumberAndCharacterProcessor excludes and this processor
        // matches.
        return code == -212 || code == 44 || code == 59
                || code == 8204 || code == -207
                || code == -206 || code == -203
                || code == -202 || code == -201
    }

    override fun styleKey(key: TextKey) {
        val keyData = key.keyData
        val icn = TextKeyboardLayout.themeOf(activeTheme.layout).keyboardTheme
        icn?.config?.extraSymbolsSetButtons?.let {
            // -212 and -201 share the characters label. The else branch gives an empty label only
            // for codes outside matches, that is, when styleKey is called on a key this processor
            // did not match.
            key.label = when (keyData.code) {
                -212, -201 -> resources?.getString(R.string.key_view_characters)
                44 -> resources?.getString(R.string.key_phone_pause)
                59 -> resources?.getString(R.string.key_phone_wait)
                8204 -> resources?.getString(R.string.key_view_half_space)
                -207 -> resources?.getString(R.string.key_view_phone2)
                -206 -> resources?.getString(R.string.key_view_phone)
                -203 -> resources?.getString(R.string.key_view_symbols2)
                -202 -> resources?.getString(R.string.key_view_symbols)
                else -> ""
            }
            // These properties come from the shared config and are the same for every matched
            // code.
            key.iconName = lookupThemeValue(icn, it.iconName)
            key.backgroundColor = parseColor(it)
            key.backgroundImage = lookupThemeValue(icn, it.backgroundImageName)
            key.backgroundImageHighlight = lookupThemeValue(icn, it.backgroundImageNameHighlight)
            key.alpha = alphaFor(key)
            key.extraLabel = null
        }
    }
}
