package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto

interface HtmlBannerRemoteDataSource {

    /**
     * The banner list for an app version ("major.minor"), empty when it cannot be fetched.
     */
    suspend fun getBannersByVersion(version: String): List<HtmlBannerDto>
}
