// ObjectSerializer and the annotated PolymorphicSerializer constructor are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.factory

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers.FirebaseCrashlyticsTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.component.analytics.trackers.FirebaseTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.common.AnalyticTracker
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.ext.Extension
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.keyboard.LayoutType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.composer.Appender
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key.KeyVariation

import androidx.lifecycle.ViewModelStore

import java.util.Random

import kotlin.text.CharDirectionality

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.JsonArraySerializer
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNullSerializer
import kotlinx.serialization.json.JsonObjectSerializer
import kotlinx.serialization.json.JsonPrimitiveSerializer

/**
 * Returns a value picked by the fixed index each time the object is called as a no-argument
 * function, so one class can stand in for many providers that differ only in that number. The
 * index is set at construction and is the only input to invoke.
 */
class IndexedFactory(
    val index: Int,
) : () -> Any {

    /**
     * Indices 4, 6, 9 and 11 to 15 return Unit. Any unmatched index, including negatives and
     * anything above 22, goes to the else branch, so index 99 yields a FirebaseTracker.
     */
    override fun invoke(): Any =
        when (index) {
            // The object serializer gets a serial name, the single Appender instance and no
            // annotations.
            0 -> ObjectSerializer("appender", Appender, emptyArray())
            1 -> KeyType.serializer()
            2 -> KeyVariation.serializer()
            3 -> ViewModelStore()
            4 -> Unit
            5 -> {
                // Each call makes a new array and a new Random, so two calls with index 5 give
                // independent 20-byte arrays.
                val bytes = ByteArray(20)
                Random().nextBytes(bytes)
                bytes
            }
            6 -> Unit
            // Polymorphic serializer for the Extension base class with no class annotations;
            // concrete subclasses are resolved through the serializers module in use.
            7 -> PolymorphicSerializer(Extension::class, emptyArray())
            8 -> true
            9 -> Unit
            10 -> LayoutType.serializer()
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> Unit
            15 -> Unit
            // Keys each CharDirectionality entry by its integer value; looking up a value with no
            // entry returns null.
            16 -> CharDirectionality.entries.associateBy { it.value }
            17 -> JsonPrimitiveSerializer.descriptor
            18 -> JsonNullSerializer.descriptor
            19 -> JsonLiteralSerializer.descriptor
            20 -> JsonObjectSerializer.descriptor
            21 -> JsonArraySerializer.descriptor
            22 -> FirebaseCrashlyticsTracker(AnalyticTracker.FIREBASE_CRASHLYTICS)
            else -> FirebaseTracker(AnalyticTracker.FIREBASE)
        }
}
