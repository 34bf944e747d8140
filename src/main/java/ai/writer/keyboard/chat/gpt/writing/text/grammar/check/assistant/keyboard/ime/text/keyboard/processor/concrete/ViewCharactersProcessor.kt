/*
 * Styles the key whose code is -201 entirely from the theme's extraSymbolsSetButtons config, and
 * labels it with the dynamic_keys_view_symbol string.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor

import android.content.Context

class ViewCharactersProcessor(
    val activeThemeProvider: KeyboardContextHolder,
    context: Context,
) : BaseProcessor(context) {

    override fun matches(key: TextKey): Boolean {
        val keyDef = key.keyDef
        return keyDef.code == -201
    }

    override fun styleKey(key: TextKey) {
        // With no keyboard theme or no such config, the method returns before touching the key, so
        // any earlier styling stays.
        val theme = TextKeyboardLayout.Companion.currentTheme(this.activeThemeProvider.layout).keyboardTheme
            ?: return
        val config = theme.config.extraSymbolsSetButtons ?: return
        // Every field is assigned unconditionally, so a missing or empty name or color in the
        // config clears that property to null.
        key.iconName = BaseProcessor.Companion.lookupThemeValue(theme, config.iconName)
        // Null once the application context has been collected, since resources goes through a
        // weak reference.
        key.label = this.resources?.getString(R.string.dynamic_keys_view_symbol)
        key.textColor = BaseProcessor.Companion.parseColor(config)
        key.backgroundImage = BaseProcessor.Companion.lookupThemeValue(theme, config.backgroundImageName)
        key.backgroundImageHighlight = BaseProcessor.Companion.lookupThemeValue(theme, config.backgroundImageNameHighlight)
        key.alpha = BaseProcessor.Companion.alphaFor(key)
    }

}
