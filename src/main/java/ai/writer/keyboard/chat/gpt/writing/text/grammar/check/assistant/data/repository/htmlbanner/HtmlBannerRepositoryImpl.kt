/*
 * Keeps HTML banners in a local database, exposes them as domain models and refreshes them from a
 * remote source. Reads only query the database data source and convert each DTO through the
 * mapper. The refresh clears the store, fetches banners for the app version, splits them by their
 * onboarding flag, saves both groups and flags one random visible banner.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner.HtmlBanner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerRemoteDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.htmlbanner.HtmlBannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.AppVersionProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.HtmlBannerRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class HtmlBannerRepositoryImpl(
    private val htmlBannerDbDataSource: HtmlBannerDbDataSource,
    private val htmlBannerRemoteDataSource: HtmlBannerRemoteDataSource,
    private val htmlBannerDataMapper: HtmlBannerDataMapper,
    private val appVersionProvider: AppVersionProvider,
) : HtmlBannerRepository {

    override fun getAll(): Flow<List<HtmlBanner>> {
        // Each list the database emits is converted element by element, so an empty list yields an
        // empty list.
        return htmlBannerDbDataSource.observeBanners().map { dtos ->
            dtos.map { htmlBannerDataMapper.map(it) }
        }
    }

    override fun getOnboardingBanners(): Flow<List<HtmlBanner>> {
        return htmlBannerDbDataSource.observeCachedBanners().map { dtos ->
            dtos.map { htmlBannerDataMapper.map(it) }
        }
    }

    /**
     * Returns null without calling the mapper when the database has no latest banner.
     */
    override suspend fun loadBanners(): HtmlBanner? =
        htmlBannerDbDataSource.getLatestBanner()?.let { htmlBannerDataMapper.map(it) }

    override suspend fun loadOnboardingBanners() {
        // Stored banners are cleared before the fetch, so if the fetch throws, the database
        // stays empty until a later invalidate succeeds.
        htmlBannerDbDataSource.clearBanners()

        // Banners are requested for the "major.minor" part of the installed app version.
        val version = appVersionProvider.getAppVersion("").toString()
        val htmlBannerDtos = htmlBannerRemoteDataSource.getBannersByVersion(version)

        val bannerOnboardings: ArrayList<HtmlBannerDto> = ArrayList()
        val bannersArrayList: ArrayList<HtmlBannerDto> = ArrayList()

        // Each DTO lands in exactly one of the two lists, and fetch order is kept within each.
        htmlBannerDtos.forEach { dto ->
            if (dto.isOnboarding) {
                bannerOnboardings.add(dto)
            } else {
                bannersArrayList.add(dto)
            }
        }

        // Onboarding banners are saved first, in a separate call from the other banners.
        htmlBannerDbDataSource.saveBanners(bannerOnboardings)

        val mutableBanners = bannersArrayList.toMutableList()
        // Only banners with isShow are candidates; if none qualify, the list is saved unchanged.
        val randomMap = mutableBanners.filter { it.isShow }

        // One randomly chosen visible banner is stored as the selected one.
        if (randomMap.isNotEmpty()) {
            val randomBanner = randomMap.random()
            // The index is found because randomBanner came from this same list; with duplicate
            // equal entries, the first one is replaced.
            val indexOf = mutableBanners.indexOf(randomBanner)
            // The entry is rebuilt with true as its fifth argument. For example, with [A shown, B
            // hidden, C shown], picking C replaces index 2, and A and B stay as they were.
            mutableBanners[indexOf] =
                HtmlBannerDto(
                    randomBanner.id,
                    randomBanner.url,
                    randomBanner.isOnboarding,
                    randomBanner.isShow,
                    true,
                    randomBanner.folderName,
                )
        }

        htmlBannerDbDataSource.saveBanners(mutableBanners)
    }

}
