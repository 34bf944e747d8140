/*
 * Declares a view state type parameter and no members.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.common

interface ViewStateDelegate<ViewState>
