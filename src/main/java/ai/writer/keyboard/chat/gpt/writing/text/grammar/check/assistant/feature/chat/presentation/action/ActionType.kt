/*
 * Lists three action kinds: copying, sharing and listening.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.action

enum class ActionType {

    COPY,
    SHARE,
    LISTEN

}
