package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.data.model.KeyboardTheme

import android.graphics.drawable.Drawable

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The keyboard colours: groups of attributes (e.g. "key" -> "background"), where a group can be
 * narrowed for one key and state ("key:shift:capslock"), plus the selected [keyboardTheme].
 */
@Serializable
class Theme(
    @SerialName("name") val id: String,
    @SerialName("label") val name: String,
    @SerialName("isNightTheme") val isDark: Boolean = false,
    @SerialName("attributes") val values: Map<String, Map<String, ThemeValue>> = mapOf(),
    @Transient val keyboardTheme: KeyboardTheme? = null,
    /** The Write icon of the edit prompt, for themes that bring their own. */
    @Transient val writePromptDrawable: Drawable? = null,
) {
    /** Icons and text on the keyboard's bars (smartbar, edit prompt). */
    val iconColor: Int get() = getAttr(Attr.smartbarButtonColor).asSolidColor().color
    val textColor: ThemeValue.SolidColor get() = getAttr(Attr.suggestionTextColor).asSolidColor()

    /**
     * The value of [ref] for the key named [keyName] in state [stateName]: the most specific group
     * that sets it wins, and references ("@group/attr") are followed.
     */
    fun getAttr(ref: ThemeValue.Reference, keyName: String? = null, stateName: String? = null): ThemeValue {
        val groups = listOfNotNull(
            if (keyName != null && stateName != null) "${ref.group}:$keyName:$stateName" else null,
            keyName?.let { "${ref.group}:$it" },
            ref.group,
        )
        var value: ThemeValue? = groups.firstNotNullOfOrNull { values[it]?.get(ref.attr) }
        var depth = 0
        while (value is ThemeValue.Reference && depth++ < MAX_REFERENCE_DEPTH) {
            value = values[value.group]?.get(value.attr)
        }
        return value ?: ThemeValue.Other("")
    }

    fun resolve(ref: ThemeValue.Reference, keyName: String? = null, stateName: String? = null) =
        getAttr(ref, keyName, stateName)

    fun resolveAttr(ref: ThemeValue.Reference) = getAttr(ref)

    object Attr {
        val background = ThemeValue.Reference("keyboard", "background")
        val keyBackground = ThemeValue.Reference("key", "background")
        val keyBackgroundActive = ThemeValue.Reference("key", "backgroundPressed")
        val keyText = ThemeValue.Reference("key", "foreground")
        val keyTextActive = ThemeValue.Reference("key", "foregroundPressed")
        val shadow = ThemeValue.Reference("key", "showBorder")
        val tint = ThemeValue.Reference("key", "hint")
        val smartbarButtonColor = ThemeValue.Reference("smartbarButton", "foreground")
        val suggestionTextColor = ThemeValue.Reference("smartbar", "foreground")
        val popupBackground = ThemeValue.Reference("popup", "background")
        val popupActiveBackground = ThemeValue.Reference("popup", "backgroundActive")
        val popupTextColor = ThemeValue.Reference("popup", "foreground")
        val popupActiveTextColor = ThemeValue.Reference("popup", "foregroundActive")
        val KEY_BACKGROUND = keyBackground
        val KEY_COLOR = keyText
    }

    companion object {
        private const val MAX_REFERENCE_DEPTH = 8
    }
}
