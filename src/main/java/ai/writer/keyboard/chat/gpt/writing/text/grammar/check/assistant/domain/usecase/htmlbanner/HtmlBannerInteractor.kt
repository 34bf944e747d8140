/*
 * Picks the banner to show for a placement and passes banner-related data through from
 * repositories, resources and preferences. shouldShowBanner sends the onboarding placement through
 * the filtered onboarding stream and every other placement through the single banner load. Either
 * path yields Banner.Sn with a URL, or Banner.Embedded when nothing is found. isBannerEnabled and
 * clearBannerState share one preference flag: the first reads it and the second sets it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.Banner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.IHtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseHistoryRecord
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.htmlbanner.HtmlBanner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.HtmlBannerRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.repository.PurchaseRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import java.util.Locale

class HtmlBannerInteractor(
    private val repository: HtmlBannerRepository,
    private val purchaseRepository: PurchaseRepository,
    private val resourceProvider: ResourceProvider,
    private val billingInteractor: BillingInteractor,
    private val preferencesStorage: AppPreferencesStorage,
    firebaseConfigPreferencesStorage: FirebaseConfigPreferencesStorage,
) : IHtmlBannerInteractor {

    /**
     * A null result means no banner, which shouldShowBanner turns into Banner.Embedded.
     */
    override suspend fun loadHtmlBanner(): HtmlBanner? = repository.loadBanners()

    override suspend fun shouldShowBanner(placement: BannerPlacement): Banner {
        return when (placement) {
            BannerPlacement.ONBOARDING -> {
                // firstOrNull takes only the first emitted list, already reduced to banners marked
                // isShow, and gives null if the flow completes without emitting.
                val onboardingBanner = onboardingShowableFlow().firstOrNull()
                // Comparing with true covers both null and an empty list; for example, if only the
                // second of two banners is marked, the list has one element and its URL is used.
                if (onboardingBanner?.isNotEmpty() == true) {
                    Banner.Sn(onboardingBanner.first().url)
                } else {
                    Banner.Embedded()
                }
            }
            else -> {
                // Other placements ignore the onboarding list and its isShow marks.
                val banner = loadHtmlBanner()
                if (banner != null) {
                    Banner.Sn(banner.url)
                } else {
                    Banner.Embedded()
                }
            }
        }
    }

    override suspend fun resetBannerState() {
        // Only asks the repository to load onboarding banners; nothing is stored here.
        repository.loadOnboardingBanners()
    }

    /**
     * The placement is ignored, so every caller gets a new default Embedded.
     */
    override fun getEmbeddedBanner(placement: BannerPlacement): Banner.Embedded = Banner.Embedded()

    /**
     * Takes the first entry of the configuration's locale list, the user's highest-priority
     * locale.
     */
    override fun getLocale(): Locale = resourceProvider.resources.configuration.locales[0]
    override fun getPurchaseHistoryFlow(): Flow<List<PurchaseHistoryRecord>> = purchaseRepository.getHistory()
    override fun isBannerEnabled(): Boolean {
        return preferencesStorage.firstEventAfterSubscriptionScreenTracked
    }

    override fun clearBannerState() {
        // Writes the same flag that isBannerEnabled reads.
        preferencesStorage.firstEventAfterSubscriptionScreenTracked = true
    }

    override fun onboardingShowableFlow(): OnboardingShowableFlow {
        // Each call makes a new wrapper, and each collection of it collects the repository flow
        // again.
        return OnboardingShowableFlow(repository.getOnboardingBanners())
    }

    companion object {
    }
}
