/*
 * Models a single theme attribute value parsed from text. It may be a reference to another
 * attribute, a solid colour, a true/false switch, or any other raw string. The companion regexes
 * decide which variant a string becomes, and each variant's toString writes that string form back,
 * which the serializer relies on for encoding. Equality and hashing go by contents, so values can
 * be compared or used as map keys.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import kotlinx.serialization.Serializable

@Serializable(ThemeValueSerializer::class)
sealed class ThemeValue {

    companion object {
        /**
         * Reference regex, `@(group)/(attr)`.
         *
         * Example: @global/colorAccent
         */
        val referenceRegex = "^(@[a-zA-Z]+/[a-zA-Z]+)$".toRegex()

        /** SolidColor regex, `#xxxxxx`, `#xxxxxxxx`. */
        val colorRegex = "^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$".toRegex()

        /** OnOff regex, `true` or `false`. */
        val onOffRegex = "^((true)|(false))$".toRegex()
    }

    class Other(val rawValue: String) : ThemeValue() {
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is Other -> false
            rawValue != other.rawValue -> false
            else -> true
        }

        override fun hashCode(): Int = rawValue.hashCode()

        override fun toString(): String {
            return "$rawValue"
        }
    }

    /**
     * Reference value looking like "@(group)/(attr)".
     */
    class Reference(val group: String, val attr: String) : ThemeValue() {

        companion object {
            @JvmStatic
            fun withGroup(reference: Reference, group: String) = Reference(group, reference.attr)
        }

        override fun equals(other: Any?) = when {
            this === other -> true
            other !is Reference -> false
            group != other.group -> false
            attr != other.attr -> false
            else -> true
        }

        override fun hashCode(): Int {
            var result = group.hashCode()
            result = 31 * result + attr.hashCode()
            return result
        }

        override fun toString(): String {
            return "@$group/$attr"
        }

    }

    /**
     * Solid color value looking like "#xxxxxx" or "#xxxxxxxx", where x is a hex digit.
     */
    class SolidColor(@ColorInt val color: Int) : ThemeValue() {
        /** The same colour with [alpha] (0..1) as its opacity. */
        fun withAlpha(alpha: Float) = SolidColor(ColorUtils.setAlphaComponent(color, (alpha * 255).toInt()))

        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other !is SolidColor -> false
            color != other.color -> false
            else -> true
        }

        override fun hashCode(): Int = color.hashCode()

        override fun toString(): String {
            // Always writes eight hex digits with alpha, so a colour read from "#112233" is
            // written as "#FF112233".
            return "#%08X".format(color)
        }
    }

    class OnOff(val value: Boolean) : ThemeValue() {
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is OnOff -> false
                else -> value == other.value
            }
        }

        override fun hashCode(): Int = value.hashCode()

        override fun toString(): String {
            return value.toString()
        }

    }

    /**
     * Any non-colour variant yields SolidColor(0), which is fully transparent black.
     */
    fun asSolidColor() = this as? SolidColor ?: SolidColor(0)

}
