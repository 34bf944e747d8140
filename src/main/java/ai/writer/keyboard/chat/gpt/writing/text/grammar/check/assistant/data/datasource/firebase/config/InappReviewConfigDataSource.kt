package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config

interface InappReviewConfigDataSource {
    /**
     * Nullable, so callers must handle a missing count.
     */
    val reviewApplyCount: Int?
}
