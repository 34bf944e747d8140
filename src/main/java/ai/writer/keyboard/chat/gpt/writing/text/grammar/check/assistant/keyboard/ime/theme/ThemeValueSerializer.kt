/*
 * Reads and writes ThemeValue as a plain JSON string, choosing the variant by matching the
 * companion regexes.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class ThemeValueSerializer : KSerializer<ThemeValue> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("ThemeValue", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ThemeValue {
        val rawValue = decoder.decodeString()
        return when {
            // The patterns are tried in order: reference, colour, on/off, then Other. A string
            // matching none keeps its raw text.
            ThemeValue.referenceRegex.matches(rawValue) -> {
                // Drops the leading @ and splits on the one slash the regex allows, giving exactly
                // two parts.
                rawValue.substring(1).split("/").run {
                    ThemeValue.Reference(get(0), get(1))
                }
            }
            ThemeValue.colorRegex.matches(rawValue) -> {
                ThemeValue.SolidColor(android.graphics.Color.parseColor(rawValue))
            }
            ThemeValue.onOffRegex.matches(rawValue) -> {
                ThemeValue.OnOff(rawValue == "true")
            }
            else -> ThemeValue.Other(rawValue)
        }
    }

    override fun serialize(encoder: Encoder, value: ThemeValue) {
        // Relies on each variant's toString, so decoding the output gives an equal value.
        encoder.encodeString(value.toString())
    }

}
