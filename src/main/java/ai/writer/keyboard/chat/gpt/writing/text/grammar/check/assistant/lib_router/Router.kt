/*
 * Declares an empty interface that has no members of its own.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router

interface Router
