/*
 * Marker interface with no members, extended by KeyboardKeyRender.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.keyboard

interface DrawComputedKey
