/*
 * Parcelable rows of a chat list, sealed into user and bot message types so that a when over
 * ChatItem is exhaustive and the rows can be parceled.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ChatItem : Parcelable {
    @Parcelize
    data class UserMessage(
        val id: Long,
        val text: String
    ) : ChatItem()

    @Parcelize
    data class BotMessage(
        val id: Long,
        val text: String,
        val answerId: String,
        val inProgress: Boolean,
        val withButtons: Boolean
    ) : ChatItem()
}
