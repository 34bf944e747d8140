/*
 * Parcelable chat messages, both tied to a chat by chatId and carrying a timestamp and pinnedAt,
 * with only answers holding an id, remote timestamp, finish state and token count.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class Message : Parcelable {

    companion object

    @Parcelize
    data class UserRequest(
        val chatId: String,
        val text: String,
        val timestamp: Long,
        val pinnedAt: Long
    ) : Message()

    /**
     * Unlike UserRequest, an answer has its own string id separate from chatId.
     */
    @Parcelize
    data class BotAnswer(
        val id: String,
        val chatId: String,
        val remoteTimestamp: Long,
        val timestamp: Long,
        val pinnedAt: Long,
        val text: String,
        val finished: Boolean,
        val finishReason: String,
        val answerTokens: Int
    ) : Message() {
        init {
            if (id == "chaton_greet") {}
        }
    }
}
