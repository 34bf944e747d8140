/*
 * DiffUtil rules for prompt rows: two items are the same row when uniqueId matches, and the row
 * has changed when any data class field differs, such as isSelected.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.openai

import androidx.recyclerview.widget.DiffUtil

object AITuneOptionDiff : DiffUtil.ItemCallback<OpenAIPromptUi>() {
    override fun areItemsTheSame(oldItem: OpenAIPromptUi, newItem: OpenAIPromptUi): Boolean {
        return oldItem.uniqueId == newItem.uniqueId
    }

    override fun areContentsTheSame(oldItem: OpenAIPromptUi, newItem: OpenAIPromptUi): Boolean {
        return oldItem == newItem
    }

    /**
     * A non-null payload lets the changed row be rebound in place instead of cross-faded.
     */
    override fun getChangePayload(oldItem: OpenAIPromptUi, newItem: OpenAIPromptUi): Any {
        return Any()
    }
}
