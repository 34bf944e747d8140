/*
 * Styles the enter key from the current theme's returnButton config. Its icon resource depends on
 * the editor's current imeOptions: the resolved editor action picks a drawable, and the
 * no-enter-action flag can override that choice. Text color, background images and alpha come from
 * the config. Without a keyboardTheme or a returnButton config, the key keeps the cleared state
 * MainKeyProcessor gave it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.editor.ImeOptions
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.wrapperOf

import android.content.Context
import android.view.inputmethod.EditorInfo

import org.koin.core.component.KoinComponent

class EnterKeyProcessor(
        private val activeTheme: KeyboardContextHolder,
        private val context: Context,
) : BaseProcessor(context), KoinComponent {
    // Key code of the enter key
    override fun matches(key: TextKey): Boolean {
        return key.keySpec.code == 10
    }

    override fun styleKey(key: TextKey) {
        val theme = TextKeyboardLayout.currentTheme(activeTheme.layout)
        // imeOptions is read from the editor state each time styleKey runs, so the icon reflects
        // the editor as it is at the moment of styling.
        val imeOption = context.wrapperOf().editorConfig.state.value.imeOptions
        theme.keyboardTheme?.run {
            val enterConfig = config?.returnButton

            if (enterConfig != null) {
                // Drawable resource ids of the icon for each editor action
                val iconResId = when (ImeOptions.actionFor(imeOption)) {
                    ImeOptions.Action.GO -> R.drawable.ic_key_enter
                    ImeOptions.Action.SEARCH -> R.drawable.ic_key_search
                    ImeOptions.Action.SEND -> R.drawable.ic_key_send
                    ImeOptions.Action.NEXT -> R.drawable.ic_key_enter
                    ImeOptions.Action.DONE -> R.drawable.ic_key_done
                    ImeOptions.Action.PREVIOUS -> R.drawable.ic_key_enter
                    ImeOptions.Action.NONE, ImeOptions.Action.UNSPECIFIED -> R.drawable.ic_key_new_line
                }
                key.iconResId = iconResId
                key.icon = lookupThemeValue(enterConfig.iconName)

                // This check runs after the action mapping, so the flag overrides it. For example,
                // a SEARCH action combined with IME_FLAG_NO_ENTER_ACTION gives the new-line
                // drawable instead of the search one. The themed key.icon set above is not
                // affected.
                if (imeOption and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) {
                    key.iconResId = R.drawable.ic_key_new_line
                }

                key.textColor = enterConfig.parseColor()
                key.backgroundImage = this.lookupThemeValue(enterConfig.backgroundImageName)
                key.highlightBackgroundImage =
                        this.lookupThemeValue(enterConfig.backgroundImageNameHighlight)
                key.alpha = alphaFor(key)
                // backgroundColor is nulled so that MainKeyProcessor applies a theme color only
                // when no background image was found.
                key.backgroundColor = null
            }
        }
    }
}
