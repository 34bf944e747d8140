package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.io

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.AbstractKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.CaseSelector
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.KeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.LayoutDirectionSelector
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.ShiftStateSelector
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.VariationSelector
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.AutoTextKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.MultiTextKeyData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKeyData

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * The keyboard's JSON files: the key type goes under "$", and keys without it are text keys
 * (app/di/KoinModuleLambda.configureJsonSerializers).
 */
val json = Json {
    classDiscriminator = "\$"
    encodeDefaults = true
    ignoreUnknownKeys = true
    isLenient = true
    serializersModule = SerializersModule {
        polymorphic(AbstractKeyData::class) {
            subclass(TextKeyData::class)
            subclass(AutoTextKeyData::class)
            subclass(MultiTextKeyData::class)
            subclass(CaseSelector::class)
            subclass(ShiftStateSelector::class)
            subclass(VariationSelector::class)
            subclass(LayoutDirectionSelector::class)
            defaultDeserializer { TextKeyData.serializer() }
        }
        polymorphic(KeyData::class) {
            subclass(TextKeyData::class)
            subclass(AutoTextKeyData::class)
            subclass(MultiTextKeyData::class)
            defaultDeserializer { TextKeyData.serializer() }
        }
    }
}
