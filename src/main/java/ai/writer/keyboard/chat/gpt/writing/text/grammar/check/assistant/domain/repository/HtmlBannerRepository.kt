package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner.HtmlBanner
import kotlinx.coroutines.flow.Flow

/**
 * Banners stored from the banner list: loadBanners gives the selected in-app one (or null),
 * loadOnboardingBanners fetches the list again.
 */
interface HtmlBannerRepository {
    suspend fun loadBanners(): HtmlBanner?
    suspend fun loadOnboardingBanners()
    fun getAll(): Flow<List<HtmlBanner>>
    fun getOnboardingBanners(): Flow<List<HtmlBanner>>
}
