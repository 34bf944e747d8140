/*
 * Matches chat items for DiffUtil by timestamp, compares their contents with equals, and marks
 * every change with an empty payload.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat.ChatItemUi
import androidx.recyclerview.widget.DiffUtil

open class MessagesDiffCallback : DiffUtil.ItemCallback<ChatItemUi>() {
    override fun areItemsTheSame(oldItem: ChatItemUi, newItem: ChatItemUi): Boolean {
        // Items with equal timestamps are matched as one entry, whatever else differs.
        return oldItem.timestamp == newItem.timestamp
    }

    override fun areContentsTheSame(oldItem: ChatItemUi, newItem: ChatItemUi): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: ChatItemUi, newItem: ChatItemUi): Any? {
        // The marker carries no data, so a changed row is rebound through the payload path with
        // nothing to say which field changed.
        return Any()
    }
}
