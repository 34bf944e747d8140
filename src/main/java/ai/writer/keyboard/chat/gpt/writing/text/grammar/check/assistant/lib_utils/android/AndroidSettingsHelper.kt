package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android

import kotlin.reflect.KClass
import java.lang.reflect.Modifier

internal abstract class AndroidSettingsHelper(groupId: String, private val kClass: KClass<*>) {

    /**
     * Lazy: fields are read only when the sequence is iterated.
     */
    fun reflectionGetAllStaticFields(): Sequence<Pair<String, String>> = sequence {
        val fields = kClass.java.declaredFields.iterator()
        // Iterate through each field
        for (field in fields) {
            // Check if the field is static
            if (Modifier.isStatic(field.modifiers)) {
                try {
                    // Take the value only if it's a String
                    val value = field.get(null) as? String ?: continue
                    yield(Pair(field.name, value))
                } catch (e: Exception) {
                    // Skip fields that can't be read
                }
            }
        }
    }
}
