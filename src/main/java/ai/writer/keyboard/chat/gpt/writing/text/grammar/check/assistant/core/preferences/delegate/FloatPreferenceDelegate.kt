package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate

/**
 * Holds the key and default for a Float preference.
 */
class FloatPreferenceDelegate(private val key: String, private val defaultValue: Float) {
}
