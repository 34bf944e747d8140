package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository

import kotlinx.coroutines.flow.Flow

/**
 * Both flows carry untyped lists, so collectors must check each element's type.
 */
internal interface HtmlBannerRepository {
    suspend fun loadBanners()
    suspend fun loadOnboardingBanners()
    fun getAll(): Flow<List<Any>>
    fun getOnboardingBanners(): Flow<List<Any>>
}
