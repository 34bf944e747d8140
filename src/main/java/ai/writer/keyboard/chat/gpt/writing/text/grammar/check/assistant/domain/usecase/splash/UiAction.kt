/*
 * Declares an empty marker type for actions aimed at the UI.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash

interface UiAction
