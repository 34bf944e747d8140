/*
 * Styles one keyboard key by clearing its visual fields, passing it to the first processor in a
 * fixed, ordered list whose matches accepts it, and then filling in values from the current theme.
 * The chosen processor's styleKey runs first. Background and text colors from the theme are
 * applied only where that processor left them null, so a processor's own choices take precedence.
 * Corner radius, transparency, shadow depth and tint are always overwritten from the theme for
 * every matched key. matches runs the same test as processKey, so callers can check whether a key
 * will be handled before styling it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.toKeyString
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyHintConfiguration
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.KeyboardContextHolder
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyboardLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.DeleteKeyProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.EnterKeyProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.ExtraViewSymbolsProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.LanguageSwitchProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.NumberAndCharacterProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.NumberSetsButtonProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.NumericAdvancedProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.OtherKeyProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.ShiftProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.SpaceProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.concrete.ViewCharactersProcessor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core.Processor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.Theme
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme.ThemeValue

import android.content.Context

/**
 * Composes all the processors and applies them in only one call.
 */
class MainKeyProcessor(
    keyHintConfiguration: KeyHintConfiguration,
    private val activeTheme: KeyboardContextHolder,
    private val keyboardState: KeyboardContextHolder,
    getComputedKeyboard: KeyboardContextHolder,
    getSpaceLabel: KeyboardContextHolder,
    context: Context
) : Processor {
    /**
     * The order of this list sets priority: processKey walks it front to back and stops at the
     * first processor whose matches returns true, so a key accepted by two processors is styled
     * only by the earlier one.
     */
    private val processors = listOf(
        NumberAndCharacterProcessor(keyHintConfiguration, activeTheme, getComputedKeyboard, context),
        EnterKeyProcessor(activeTheme, context),
        DeleteKeyProcessor(activeTheme, context),
        LanguageSwitchProcessor(activeTheme, context),
        ShiftProcessor(activeTheme, keyboardState, context),
        SpaceProcessor(getComputedKeyboard, getSpaceLabel, activeTheme, context),
        NumberSetsButtonProcessor(activeTheme, context),
        NumericAdvancedProcessor(activeTheme, context),
        ExtraViewSymbolsProcessor(activeTheme, context),
        ViewCharactersProcessor(activeTheme, context),
        OtherKeyProcessor(activeTheme, context)
    )

    /**
     * True when at least one composed processor accepts the key. A false result means processKey
     * would only reset the key's fields and then return false.
     */
    override fun matches(key: TextKey): Boolean = processors.any { it.matches(key) }

    /**
     * Process the key, if one processor is found, return true and no more processor will be
     * applied.
     * @param key the current key to apply the style
     */
    fun processKey(key: TextKey): Boolean {
        // The reset runs before any matching, so it also happens for keys that no processor
        // handles. The null checks further down depend on it, because a color left over from an
        // earlier call would block the theme default. Only these seven fields are cleared; fields
        // such as iconResId, highlightIcon and alpha keep their previous values unless the chosen
        // processor sets them.
        key.label = null
        key.hintLabel = null
        key.backgroundImage = null
        key.icon = null
        key.highlightBackgroundImage = null
        key.textColor = null
        key.backgroundColor = null

        for (processor in processors) {
            if (processor.matches(key)) {
                processor.styleKey(key)
                // The theme is looked up only after a processor has matched and styled the key, so
                // keys that are not matched never trigger this lookup.
                val theme = TextKeyboardLayout.currentTheme(activeTheme.layout)
                // The key's label text and the keyboard's current state string are passed to each
                // resolve call, so the same attribute can resolve differently per key and per
                // keyboard state.
                val attrKeyString = key.keySpec.labelText(false)
                val toKeyString = keyboardState.layout.keyboardState.toKeyString()

                // The active pair is used only when the key is both shifted and caps-locked. A key
                // that is shifted but not caps-locked falls through to the normal background and
                // text pair.
                val (bgValue, textValue) = if (key.isShifted && key.isCapsLocked) {
                    theme.resolve(Theme.Attr.keyBackgroundActive, attrKeyString, toKeyString) to
                            theme.resolve(Theme.Attr.keyTextActive, attrKeyString, toKeyString)
                } else {
                    theme.resolve(Theme.Attr.keyBackground, attrKeyString, toKeyString) to
                            theme.resolve(Theme.Attr.keyText, attrKeyString, toKeyString)
                }

                // The theme background is applied only when the processor set neither a color nor
                // an image. The delete and enter processors null backgroundColor but may set
                // backgroundImage; in that case the image stays and no solid color is laid under
                // it.
                if (key.backgroundColor == null && key.backgroundImage == null) {
                    key.backgroundColor = bgValue.asSolidColor().color
                }

                // Any text color the processor set, for example one parsed from a button config,
                // is kept; otherwise the resolved theme text color is used.
                if (key.textColor == null) {
                    key.textColor = textValue.asSolidColor().color
                }

                // These two are assigned on every match and become null when the theme has no
                // keyboardTheme or no config.
                key.cornerRadius = theme.keyboardTheme?.config?.keyRoundCornerValue
                key.backgroundTransparency = theme.keyboardTheme?.config?.keyBgTransparency

                // If the resolved shadow value is not an OnOff, it counts as off. The depth is
                // therefore always one of two values: 2f when the value is on, 0f in every other
                // case.
                val shadowValue = theme.resolve(Theme.Attr.shadow, attrKeyString, keyboardState.layout.keyboardState.toKeyString()) as? ThemeValue.OnOff ?: ThemeValue.OnOff(false)
                key.shadowDepth = if (shadowValue.value) {
                    2f
                } else {
                    0f
                }

                // Unlike the color and shadow lookups, the tint is resolved from the key's label
                // alone, without the keyboard state string.
                val tintValue = theme.resolve(Theme.Attr.tint, attrKeyString)
                key.tintColor = tintValue.asSolidColor().color

                // Returns at the first match, so later processors never see this key.
                return true
            }
        }

        // Reached only when no processor matched. The key keeps the null fields from the reset
        // above.
        return false
    }

}
