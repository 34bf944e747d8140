/*
 * Declares an empty resource holder with no nested categories or members.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common;

public final class Resources2 {
}
