package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.BannerConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveNewUserUsesCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.HtmlBannerRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository
import kotlinx.coroutines.flow.first

/**
 * Builds the splash screen's starting state from saved app info, stored purchases and stored HTML
 * banners.
 */
internal class SplashInteractor(
    private val appInfoRepository: AppInfoDataRepository,
    private val bannerConfigInteractor: BannerConfigInteractor,
    private val billingInteractor: BillingInteractor,
    private val purchaseRepository: PurchaseRepository,
    private val htmlBannerRepository: HtmlBannerRepository,
    private val saveNewUserUsesCase: SaveNewUserUsesCase
) {

    // ---- Initial state ----

    suspend fun buildInitState(snEventName: String): SplashState {
        val savedVersion = appInfoRepository.getSavedVersion()
        val lastVersionCode = appInfoRepository.getDefaultVersion()
        val isRatingShown = appInfoRepository.getRatingShown()
        val isOnboardingShown = appInfoRepository.getOnboardingShown()

        // Both first() calls suspend until their flow emits once, so this does not return before
        // purchases and banners have each produced a value. A null banner list becomes an empty
        // one. purchase and selectedMonthlySkuId start null, no banner event is pending, and
        // loading starts off.
        return SplashState(
            appVersionInfoCache = savedVersion,
            defaultVersionInfoCache = lastVersionCode,
            showRating = isOnboardingShown,
            purchase = null,
            purchases = purchaseRepository.fetchPurchases().first(),
            selectedMonthlySkuId = null,
            showHtmlBannerOnStart = isRatingShown,
            htmlBanners = htmlBannerRepository.getAll().first() ?: emptyList(),
            htmlBannerEvent = HtmlBannerEvent.None,
            isLoading = false,
            snEventName = snEventName,
        )
    }

}
