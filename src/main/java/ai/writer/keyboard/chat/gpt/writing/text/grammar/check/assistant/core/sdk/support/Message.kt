/*
 * Marker type bounding the messages a Store's transform receives.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support

interface Message
