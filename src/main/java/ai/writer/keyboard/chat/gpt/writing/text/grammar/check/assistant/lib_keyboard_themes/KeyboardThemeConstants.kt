/*
 * Declares an empty singleton object with no members or state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes

object KeyboardThemeConstants
