package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R

/**
 * Subclasses override timestamp in their own constructors, so data-class equals, hashCode and copy
 * include it.
 */
sealed class ChatItemUi(open val timestamp: Long) {

    data class UserMessageItem(override val timestamp: Long, val text: String) : ChatItemUi(timestamp)
    data class BotMessageItem(
        override val timestamp: Long,
        val text: String,
        val answerId: String,
        val withButtons: Boolean,
        val isTtsSupport: Boolean,
        val isSpeaking: Boolean
    ) : ChatItemUi(timestamp) {

        /**
         * Always sets answerId to an empty string and isSpeaking to false.
         */
        constructor(
            timestamp: Long,
            text: String,
            withButtons: Boolean,
            isTtsSupport: Boolean,
        ) : this(
            timestamp = timestamp,
            text = text,
            answerId = "",
            withButtons = withButtons,
            isTtsSupport = isTtsSupport,
            isSpeaking = false
        )

        companion object {
            // Returns a new item that matches the given one except for isSpeaking, leaving the
            // original unchanged. @JvmStatic lets Java callers invoke it on BotMessageItem itself.
            @JvmStatic
            fun withSpeaking(item: BotMessageItem, isSpeaking: Boolean): BotMessageItem =
                BotMessageItem(
                    timestamp = item.timestamp,
                    text = item.text,
                    answerId = item.answerId,
                    withButtons = item.withButtons,
                    isTtsSupport = item.isTtsSupport,
                    isSpeaking = isSpeaking
                )
        }
    }

    sealed class PromptSurveyItem(override val timestamp: Long) : ChatItemUi(timestamp) {
        data class PromptQuestionItem(
            override val timestamp: Long,
            val text: String
        ) : PromptSurveyItem(timestamp)

        data class PromptAnswerItem(
            override val timestamp: Long,
            val text: String
        ) : PromptSurveyItem(timestamp)
    }

    /**
     * Defaults to the standard typing label.
     */
    data class TypingProgressItem(
        override val timestamp: Long,
        val progressTextRes: Int = R.string.progress_typing
    ) : ChatItemUi(timestamp)

}
