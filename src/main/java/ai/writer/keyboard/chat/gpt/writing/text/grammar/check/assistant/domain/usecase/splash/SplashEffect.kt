/*
 * Defines every side effect the splash flow can request as one sealed hierarchy, so a when over
 * SplashEffect must cover each case. Three of them also implement UiAction, which sets them apart
 * from the effects that read or write data.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.SideEffect
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion

internal sealed class SplashEffect : SideEffect {
    data class UpdateAppInfo(val lastVersionCode: AppVersion) : SplashEffect()

    /**
     * When no flag is given, value is false.
     */
    data class NewUserState(val value: Boolean = false) : SplashEffect()
    data object SetOnboardingShown : SplashEffect()

    data class ToHtmlBanner(val eventName: String) : SplashEffect(), UiAction
    /**
     * ToOnboarding and ToMainScreen are plain objects rather than data objects, so their toString
     * is the default one and not the bare name that the data objects here produce.
     */
    object ToOnboarding : SplashEffect(), UiAction
    object ToMainScreen : SplashEffect(), UiAction

    data object GetPurchase : SplashEffect()
    data class SyncFirebaseConfig(val invalidateHtmlBanner: Boolean) : SplashEffect()
    data object SubscribeHtmlBannerState : SplashEffect()

    data object TrackFirstLaunch : SplashEffect()
    data object UpdateBannerConfig : SplashEffect()

    data class TrackRestoredPurchase(
        val bannerId: String,
        val items: List<PurchaseDetails>
    ) : SplashEffect()

    data object ResetChatInAppReview : SplashEffect()

    data object MarkPurchaseRestoreTracked : SplashEffect()
}
