/*
 * Two AI modes share a text; only Write defaults it to empty.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai

sealed interface AiFeature {
    val text: String

    data class Reply(override val text: String) : AiFeature
    data class Write(override val text: String = "") : AiFeature
}
