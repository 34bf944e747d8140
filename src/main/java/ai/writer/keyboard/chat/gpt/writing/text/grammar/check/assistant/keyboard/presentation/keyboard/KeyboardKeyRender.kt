/*
 * Marker interface that adds nothing to DrawComputedKey.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.keyboard

interface KeyboardKeyRender : DrawComputedKey
