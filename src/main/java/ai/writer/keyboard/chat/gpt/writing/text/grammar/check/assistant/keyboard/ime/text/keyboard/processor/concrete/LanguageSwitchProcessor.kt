/*
 * Styles the language switch key from the current theme's nextKeyboardButton config. It sets a
 * fixed icon resource, a themed icon, the text color, background images and alpha. It sets no
 * highlight icon. Without a keyboardTheme or that config, the key keeps the cleared state
 * MainKeyProcessor gave it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor

import android.content.Context

class LanguageSwitchProcessor(
        private val activeTheme: KeyboardContextHolder,
        context: Context,
) : BaseProcessor(context) {
    // Key code of the language switch key
    override fun matches(key: TextKey): Boolean {
        return key.keySpec.code == -227
    }

    override fun styleKey(key: TextKey) {
        val theme = TextKeyboardLayout.currentTheme(activeTheme.layout)
        theme.keyboardTheme?.run {
            val langSwitchConfig = config?.nextKeyboardButton
            if (langSwitchConfig != null) {
                // Drawable resource id of the language switch icon
                key.iconResId = R.drawable.ic_key_language
                key.icon = this.lookupThemeValue(langSwitchConfig.iconName)
                key.textColor = langSwitchConfig.parseColor()
                key.backgroundImage = this.lookupThemeValue(langSwitchConfig.backgroundImageName)
                key.highlightBackgroundImage =
                        this.lookupThemeValue(langSwitchConfig.backgroundImageNameHighlight)
                // backgroundColor is not touched here. Within processKey it is already null from
                // the reset, so the theme background still applies whenever no background image
                // was found.
                key.alpha = alphaFor(key)
            }
        }
    }
}
