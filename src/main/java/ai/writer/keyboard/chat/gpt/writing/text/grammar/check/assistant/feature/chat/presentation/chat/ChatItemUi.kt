/*
 * Models every kind of entry a chat list can show as one sealed hierarchy, so a `when` over
 * ChatItemUi can cover user and bot messages, the prompt survey, a pending message and the typing
 * indicator without an else branch. Each entry carries a timestamp.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

/**
 * Each data subclass overrides timestamp in its own constructor, so it takes part in that
 * subclass's equals, hashCode and copy.
 */
sealed class ChatItemUi(open val timestamp: Long) {

    data class UserMessageItem(
        override val timestamp: Long,
        val value: String,
        val isTempMessage: Boolean = false,
    ) : ChatItemUi(timestamp)

    /**
     * Every flag defaults to false and spokenWordCount to 0, so a plain reply needs only timestamp
     * and value.
     */
    data class BotMessageItem(
        override val timestamp: Long,
        val value: String,
        val istFirstMessage: Boolean = false,
        val shouldBeCopied: Boolean = false,
        val shouldBeSaid: Boolean = false,
        val isSpeaking: Boolean = false,
        val spokenWordCount: Int = 0,
    ) : ChatItemUi(timestamp)

    /**
     * Nesting the survey entries under their own sealed parent lets code treat them all as one
     * PromptSurveyItem case.
     */
    sealed class PromptSurveyItem(override val timestamp: Long) : ChatItemUi(timestamp) {
        data class PromptIntroductionItem(
            override val timestamp: Long,
            val value: String
        ) : PromptSurveyItem(timestamp)

        data class PromptQuestionItem(
            override val timestamp: Long,
            val value: String,
            val choices: List<String>? = null,
            val hasIntermediateSeparator: Boolean = false,
        ) : PromptSurveyItem(timestamp)

        data class PromptAnswerItem(
            override val timestamp: Long,
            val value: String
        ) : PromptSurveyItem(timestamp)
    }

    /**
     * The message waiting for its answer.
     */
    data class PendingMessageItem(
        override val timestamp: Long,
        val value: String
    ) : ChatItemUi(timestamp)

    /**
     * The one typing indicator; it is removed from the list when the answer or the error comes.
     */
    data object TypingProgressItem : ChatItemUi(0L)

}
