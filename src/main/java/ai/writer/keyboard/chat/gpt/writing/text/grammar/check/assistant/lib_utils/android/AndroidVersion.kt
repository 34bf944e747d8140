/*
 * Holds one compile-time integer constant that is visible only within this module.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android

object AndroidVersion {
    internal const val version = 0
}
