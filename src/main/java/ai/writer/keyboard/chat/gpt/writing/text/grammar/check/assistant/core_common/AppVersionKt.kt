/*
 * Holds a shared version of 0.0, which sorts at or below any version whose parts are not negative.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common

val defaultVersion = AppVersion(0, 0)
