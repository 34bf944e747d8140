package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config

interface InappReviewConfigDataSource {
    /**
     * The stored remote count; getInt gives 0 when it is missing.
     */
    val reviewApplyCount: Int
}
