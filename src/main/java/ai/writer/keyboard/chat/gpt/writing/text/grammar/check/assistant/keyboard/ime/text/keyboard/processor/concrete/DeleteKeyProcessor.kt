/*
 * Styles the delete key from the current theme's backspaceButton config, setting its icon
 * resource, themed icon and highlight icon, text color, background images and alpha. If the theme
 * has no keyboardTheme or no backspaceButton config, nothing is set. In that case the key keeps
 * the cleared state MainKeyProcessor gave it, and theme defaults fill the colors.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor

import android.content.Context

class DeleteKeyProcessor(
        private val activeTheme: KeyboardContextHolder,
        context: Context,
) : BaseProcessor(context) {
    // Key code of the delete key
    override fun matches(key: TextKey): Boolean {
        return key.keySpec.code == -7
    }

    override fun styleKey(key: TextKey) {
        val theme = TextKeyboardLayout.currentTheme(activeTheme.layout)
        // Inside run, config and lookupThemeValue are resolved against the keyboardTheme, so each
        // image and icon name from the button config is looked up in that theme.
        theme.keyboardTheme?.run {
            val deleteConfig = config?.backspaceButton
            if (deleteConfig != null) {
                // Drawable resource id of the delete icon
                key.iconResId = R.drawable.ic_key_delete
                key.icon = this.lookupThemeValue(deleteConfig.iconName)
                key.highlightIcon = this.lookupThemeValue(deleteConfig.iconNameHighlight)
                key.textColor = deleteConfig.parseColor()
                key.backgroundImage = this.lookupThemeValue(deleteConfig.backgroundImageName)
                key.highlightBackgroundImage =
                        this.lookupThemeValue(deleteConfig.backgroundImageNameHighlight)
                key.alpha = alphaFor(key)
                // backgroundColor is nulled after the images are set, so MainKeyProcessor fills in
                // a theme color only when lookupThemeValue also left backgroundImage null.
                key.backgroundColor = null
            }
        }
    }
}
