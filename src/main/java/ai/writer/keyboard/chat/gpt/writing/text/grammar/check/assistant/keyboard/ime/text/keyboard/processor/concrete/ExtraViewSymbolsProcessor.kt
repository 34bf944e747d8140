/*
 * Styles the extra symbols key from the current theme's extraSymbolsSetButtons config. It sets a
 * themed icon, a label from string resources, the text color, background images and alpha. It sets
 * no iconResId. Without a keyboardTheme or that config, the key keeps the cleared state
 * MainKeyProcessor gave it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor

import android.content.Context

class ExtraViewSymbolsProcessor(
        private val activeTheme: KeyboardContextHolder,
        context: Context,
) : BaseProcessor(context) {
    // Key code of the extra symbols key
    override fun matches(key: TextKey): Boolean {
        return key.keySpec.code == -203
    }

    override fun styleKey(key: TextKey) {
        val theme = TextKeyboardLayout.currentTheme(activeTheme.layout)
        theme.keyboardTheme?.run {
            val symbolConfig = config?.extraSymbolsSetButtons
            if (symbolConfig != null) {
                key.icon = lookupThemeValue(symbolConfig.iconName)
                // String resource id of the key label
                key.label = resources?.getString(R.string.key_view_symbols2)
                key.textColor = symbolConfig.parseColor()
                key.backgroundImage = lookupThemeValue(symbolConfig.backgroundImageName)
                key.highlightBackgroundImage =
                        lookupThemeValue(symbolConfig.backgroundImageNameHighlight)
                key.alpha = alphaFor(key)
                // Nulling backgroundColor leaves the theme background as a fallback only for the
                // case where lookupThemeValue found no background image.
                key.backgroundColor = null
            }
        }
    }
}
