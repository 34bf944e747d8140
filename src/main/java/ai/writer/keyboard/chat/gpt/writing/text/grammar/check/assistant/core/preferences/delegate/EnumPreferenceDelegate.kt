/*
 * Generic class with no members, its type bounded to enum types.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.delegate

class EnumPreferenceDelegate<T : Enum<T>>
