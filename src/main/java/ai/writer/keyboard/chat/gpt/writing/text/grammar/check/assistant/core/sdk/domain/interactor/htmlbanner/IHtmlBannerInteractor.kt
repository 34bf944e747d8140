/*
 * Declares the contract for HTML banner logic. It loads a banner and decides per placement which
 * Banner to show. It resets or clears banner state, and exposes purchase-history and onboarding
 * banner streams plus the locale.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseHistoryRecord
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner.HtmlBanner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import kotlinx.coroutines.flow.Flow
import java.util.Locale

interface IHtmlBannerInteractor {
    suspend fun loadHtmlBanner(): HtmlBanner?
    suspend fun shouldShowBanner(placement: BannerPlacement): Banner
    suspend fun resetBannerState()
    /**
     * Unlike resetBannerState, this is not suspending, so it can be called outside a coroutine.
     */
    fun clearBannerState()
    fun getEmbeddedBanner(placement: BannerPlacement): Banner.Embedded
    fun isBannerEnabled(): Boolean
    fun getPurchaseHistoryFlow(): Flow<List<PurchaseHistoryRecord>>
    fun onboardingShowableFlow(): Flow<List<HtmlBanner>>
    fun getLocale(): Locale
}
