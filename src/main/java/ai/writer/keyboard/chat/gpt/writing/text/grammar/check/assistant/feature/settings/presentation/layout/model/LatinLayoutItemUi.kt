/*
 * Equality over id, name and isEnabled drives the adapter's content diff.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.model

data class LatinLayoutItemUi(
    val id: Int,
    val latinLayoutName: String,
    val isEnabled: Boolean
)
