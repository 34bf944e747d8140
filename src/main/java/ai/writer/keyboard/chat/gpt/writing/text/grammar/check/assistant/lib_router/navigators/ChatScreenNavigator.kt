/*
 * Declares a chat screen navigator interface that currently has no members.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.navigators

interface ChatScreenNavigator {
}
