/*
 * Declares a singleton object in the support package; it has no members.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.support

public object ViewUtils
