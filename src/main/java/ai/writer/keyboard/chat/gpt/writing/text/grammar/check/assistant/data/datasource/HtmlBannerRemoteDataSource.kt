package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource

import java.io.Serializable

interface HtmlBannerRemoteDataSource {

    /**
     * Nullable and typed only as Serializable, so callers must check its type.
     */
    suspend fun fetchBanner(id: String): Serializable?
}
