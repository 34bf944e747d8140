/*
 * Styles the shift key, code -11, according to the current shift state, which is read once from
 * the keyboard state holder. For caps lock, shifted or any other state, it chooses both a built-in
 * drawable and a theme icon name. Styling happens only when the theme has a shiftButton config,
 * and unlike the other special keys, no label or background color is set.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.input.InputShiftState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.BaseProcessor

import android.content.Context

class ShiftProcessor(
    private val activeTheme: KeyboardContextHolder,
    private val keyboardState: KeyboardContextHolder,
    context: Context
) : BaseProcessor(context) {

    override fun matches(key: TextKey): Boolean = key.keyData.code == -11

    override fun styleKey(key: TextKey) {
        val theme = TextKeyboardLayout.themeOf(activeTheme.layout)
        // Read once, so both when expressions below see the same shift state.
        val state = keyboardState.layout.keyboardState
        val icn = theme.keyboardTheme
        icn?.config?.shiftButton?.let {
            // Manual and automatic shift look the same. Any state other than caps lock or the two
            // shifted states gets the plain shift drawable.
            key.keyResId = when ( state. shiftState ) {
                InputShiftState . CAPS_LOCK -> R.drawable.ic_key_caps_lock
                InputShiftState . SHIFTED_MANUAL , InputShiftState . SHIFTED_AUTOMATIC -> R.drawable.ic_key_shifted
                else -> R.drawable.ic_key_shift
            }
            key.iconName = when (state.shiftState) {
                // Mirrors the drawable choice: iconNameCaps for caps lock, iconNameHighlight for
                // either shifted state, and iconName otherwise.
                InputShiftState.CAPS_LOCK -> lookupThemeValue(icn, it.iconNameCaps)
                InputShiftState.SHIFTED_MANUAL, InputShiftState.SHIFTED_AUTOMATIC -> lookupThemeValue(
                    icn, it.iconNameHighlight
                )
                else -> lookupThemeValue(icn, it.iconName)
            }
            key.backgroundImage = lookupThemeValue(icn, it.backgroundImageName)
            key.backgroundImageHighlight = lookupThemeValue(icn, it.backgroundImageNameHighlight)
            key.alpha = alphaFor(key)
            key.extraLabel = null
        }
    }
}
