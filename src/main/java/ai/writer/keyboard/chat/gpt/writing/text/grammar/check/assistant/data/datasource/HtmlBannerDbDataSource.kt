/*
 * Declares database access for HTML banners: two observable banner lists, a one-shot read of the
 * latest banner that may be null, and suspend writes.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto
import kotlinx.coroutines.flow.Flow

interface HtmlBannerDbDataSource {

    fun observeBanners(): Flow<List<HtmlBannerDto>>

    fun observeCachedBanners(): Flow<List<HtmlBannerDto>>

    suspend fun getLatestBanner(): HtmlBannerDto?

    suspend fun saveBanners(banners: List<HtmlBannerDto>)

    suspend fun clearBanners()
}
