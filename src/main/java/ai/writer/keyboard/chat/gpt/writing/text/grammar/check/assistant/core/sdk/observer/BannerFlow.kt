/*
 * Declares an interface with no members.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

interface BannerFlow {
}
