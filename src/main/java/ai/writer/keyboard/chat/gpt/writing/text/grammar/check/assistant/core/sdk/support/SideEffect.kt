/*
 * Marker type for effects a Store's transform returns beside the state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support

interface SideEffect
