/*
 * Passes banner storage calls straight to HtmlBannerDao and adds no logic of its own. The suspend
 * methods do one-shot writes and reads, and the Flow methods are for observing. The rows each
 * observe or get method returns are decided by the DAO query it calls (getAll, getOnboarding,
 * getSelected), not by the method names here.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.implementation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.HtmlBannerDbDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dao.HtmlBannerDao
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.HtmlBannerDto
import kotlinx.coroutines.flow.Flow

class HtmlBannerDbDatasourceImpl(
    private val htmlBannerDao: HtmlBannerDao,
) : HtmlBannerDbDataSource {
    override suspend fun saveBanners(banners: List<HtmlBannerDto>) {
        htmlBannerDao.insertAll(banners)
    }

    override suspend fun clearBanners() {
        htmlBannerDao.deleteAll()
    }

    override fun observeBanners(): Flow<List<HtmlBannerDto>> =
        htmlBannerDao.getAll()

    override fun observeCachedBanners(): Flow<List<HtmlBannerDto>> =
        htmlBannerDao.getOnboarding()

    override suspend fun getLatestBanner(): HtmlBannerDto? =
        htmlBannerDao.getSelected()
}
