/*
 * Builds the splash screen's starting SplashState from the app-info, purchase and HTML banner
 * repositories, and exposes suspend writes for the onboarding flag, purchase-restore tracking and
 * the saved app version. buildInitState first reads the stored app-info values, then waits for one
 * emission each from the purchase and banner flows. The write methods delegate directly to
 * appInfoRepository, the same repository that buildInitState reads from.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.BannerConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveNewUserUsesCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.HtmlBannerRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository
import kotlinx.coroutines.flow.first

/**
 * Three dependencies are public vals, so callers can use bannerConfigInteractor, billingInteractor
 * and saveNewUserUsesCase directly.
 */
class SplashInteractor(
    private val appInfoRepository: AppInfoDataRepository,
    val bannerConfigInteractor: BannerConfigInteractor,
    val billingInteractor: BillingInteractor,
    private val purchaseRepository: PurchaseRepository,
    private val htmlBannerRepository: HtmlBannerRepository,
    val saveNewUserUsesCase: SaveNewUserUsesCase
) {

    // ---- Initial state ----

    suspend fun buildInitState(snEventName: String): SplashState {
        // The saved version becomes lastAppVersion, and getDefaultVersion's result becomes
        // installedAppVersion. Both are read from appInfoRepository, which updateAppInfo also
        // writes to.
        val savedVersion = appInfoRepository.getSavedVersion()
        val lastVersionCode = appInfoRepository.getDefaultVersion()
        val isPurchaseRestoreTracked = appInfoRepository.getRatingShown()
        val isOnboardingShown = appInfoRepository.getOnboardingShown()

        // Both first() calls suspend until their flow emits once, so this does not return before
        // purchases and banners have each produced a value.
        // The banner config and the remote product id start null, no banner event is
        // pending, and the in-app banner flag is set later by the Init message.
        return SplashState(
            lastAppVersion = savedVersion,
            installedAppVersion = lastVersionCode,
            isOnboardingShown = isOnboardingShown,
            enterBannerConfig = null,
            purchases = purchaseRepository.fetchPurchases().first(),
            firebaseProductId = null,
            isPurchaseRestoreTracked = isPurchaseRestoreTracked,
            htmlBanners = htmlBannerRepository.getAll().first(),
            htmlBannerState = HtmlBannerEvent.None,
            isInappBanner = false,
            snEventName = snEventName,
        )
    }

    /**
     * These three methods have expression bodies, so each returns whatever its repository call
     * returns.
     */
    suspend fun setOnboardingShown() = appInfoRepository.setOnboardingShown()

    suspend fun markPurchaseRestoreTracked() = appInfoRepository.markPurchaseRestoreTracked()

    /**
     * Writes through setSavedVersion, the setter that shares its name with the getSavedVersion
     * read in buildInitState.
     */
    suspend fun updateAppInfo(version: AppVersion) = appInfoRepository.setSavedVersion(version)

}
