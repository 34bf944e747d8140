/*
 * Acts as a pure reducer: for each SplashMessage and the current SplashState it returns the next
 * state paired with the side effects to run. Init starts the flow by requesting a config sync and
 * a banner-state subscription, and it also handles version bookkeeping. Banner events, restored
 * purchases, banner config and the max-waiting-time timeout each decide navigation from the fields
 * stored so far. Several messages can emit ToOnboarding, ToMainScreen or ToHtmlBanner, so
 * navigation effects may be produced more than once across messages. The viewModel passed to the
 * constructor is not read in invoke.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.SideEffect
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.pairWithEffects
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.defaultVersion
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashEffect
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashMessage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashState

class SplashStateTransform(
    private val viewModel: SplashScreenViewModel
) : (SplashMessage, SplashState) -> Pair<SplashState, Array<out SideEffect>> {

    override fun invoke(
        message: SplashMessage,
        state: SplashState
    ): Pair<SplashState, Array<out SideEffect>> {

        return when (message) {
            is SplashMessage.OnHtmlBannerEvent -> {
                // The latest banner event is kept in state because OnBannerConfig later checks
                // whether it is Prepared.
                val newState = state.copy(
                    htmlBannerState = message.htmlBannerEvent
                )

                val effects = mutableListOf<SplashEffect>()

                // Onboarding is chosen only for a Prepared event; a Ready event with onboarding
                // not yet shown falls through to the later branches.
                val hasToOnboarding = !newState.isOnboardingShown && message.htmlBannerEvent is HtmlBannerEvent.Prepared

                // Here a subscription means any purchase with a non-empty token, and null
                // purchases, meaning none restored yet, count as none.
                val isAnyActualSubscription = (newState.purchases ?: listOf()).any {
                    !it.purchaseToken.isNullOrEmpty()
                }

                when {
                    // The first matching branch wins, so onboarding takes priority over an active
                    // subscription, and that takes priority over showing the banner.
                    hasToOnboarding -> {
                        effects += SplashEffect.ToOnboarding
                    }
                    isAnyActualSubscription -> {
                        effects += SplashEffect.ToMainScreen
                    }
                    message.htmlBannerEvent is HtmlBannerEvent.Prepared ||
                    message.htmlBannerEvent is HtmlBannerEvent.Ready -> {
                        effects += SplashEffect.ToHtmlBanner(newState.snEventName)
                    }
                    // Event types other than Prepared, Ready and Hide match no branch, so the new
                    // state is returned with no effects.
                    message.htmlBannerEvent is HtmlBannerEvent.Hide -> {
                        effects += SplashEffect.ToMainScreen
                    }
                }

                newState.pairWithEffects(*effects.toTypedArray())
            }
            SplashMessage.OnMaxWaitingTime -> {
                // The first session is detected by lastAppVersion still equalling defaultVersion.
                val isFirstSession = state.lastAppVersion == defaultVersion
                when {
                    // On timeout this branch never goes straight to the main screen; it goes to
                    // onboarding or to the banner.
                    isFirstSession || !state.isOnboardingShown -> {
                        state.pairWithEffects(SplashEffect.ToOnboarding)
                    }
                    else -> {
                        state.pairWithEffects(SplashEffect.ToHtmlBanner(state.snEventName))
                    }
                }
            }
            is SplashMessage.Init -> {
                val newState = state.copy(
                    isInappBanner = message.isInappBanner
                )

                // SyncFirebaseConfig receives true only while no banners are loaded, and both of
                // these effects are always emitted on Init.
                val effects = mutableListOf<SplashEffect>(
                    SplashEffect.SyncFirebaseConfig(newState.htmlBanners.isEmpty()),
                    SplashEffect.SubscribeHtmlBannerState
                )

                val lastAppVersion = newState.lastAppVersion
                val installedAppVersion = newState.installedAppVersion
                // The comparison uses <, so an equal installed version adds neither the review
                // reset nor the app-info update.
                val isNewInstalledVersionHigher = lastAppVersion < installedAppVersion

                if (isNewInstalledVersionHigher) {
                    effects += SplashEffect.ResetChatInAppReview
                    effects += SplashEffect.UpdateAppInfo(installedAppVersion)
                }

                // On a first launch, purchases are requested and no navigation is emitted here, so
                // the next screen is left to later messages.
                val isFirstLaunch = lastAppVersion == defaultVersion
                if (isFirstLaunch) {
                    effects += SplashEffect.TrackFirstLaunch
                    effects += SplashEffect.GetPurchase
                } else {
                    val isAnyActualSubscription = (newState.purchases ?: listOf()).any {
                        !it.purchaseToken.isNullOrEmpty()
                    }

                    // On a later launch, a purchase with a token navigates at once, while without
                    // one this branch emits no navigation.
                    if (isAnyActualSubscription) {
                        if (!newState.isOnboardingShown) {
                            effects += SplashEffect.ToOnboarding
                        } else {
                            effects += SplashEffect.ToMainScreen
                        }
                    }
                }

                newState.pairWithEffects(*effects.toTypedArray())
            }
            is SplashMessage.OnHtmlBannersLoaded -> {
                // Storing the banners produces no effects.
                val newState = state.copy(htmlBanners = message.htmlBanners)
                newState.pairWithEffects()
            }
            is SplashMessage.OnPurchasesRestored -> {
                val effects = mutableListOf<SplashEffect>()
                // This branch stores the purchases and requests a banner config update, but never
                // navigates itself.
                effects += SplashEffect.UpdateBannerConfig

                var newState = state.copy(
                    purchases = message.purchases
                )
                newState.pairWithEffects(*effects.toTypedArray())
            }
            is SplashMessage.OnBannerConfig -> {
                val newState = state.copy(
                    enterBannerConfig = message.enterBannerConfig
                )
                val effects = mutableListOf<SplashEffect>()

                val bannerId = message.enterBannerConfig.bannerId

                // Restore tracking happens once, only after purchases are known (non-null); an
                // empty list still marks it tracked but sets neither onboarding nor the restore
                // event.
                if (!newState.isPurchaseRestoreTracked && newState.purchases != null) {
                    effects += SplashEffect.MarkPurchaseRestoreTracked

                    val purchases = newState.purchases.orEmpty()
                    if (purchases.isNotEmpty()) {
                        effects += SplashEffect.SetOnboardingShown
                        effects += SplashEffect.TrackRestoredPurchase(bannerId, purchases)
                    }
                }

                // Unlike the token checks above, a subscription here is any SKU with this prefix;
                // state.purchases equals newState.purchases because the copy changed only
                // enterBannerConfig.
                val isAnyActualSubscription = state.purchases
                    ?.any {
                        it.sku.startsWith("ai.keyboard.android.sub")
                    } ?: false

                // No navigation is decided while purchases are still null.
                if (state.purchases != null) {
                    when {
                        // Only a first session with a subscription can navigate before the banner
                        // is Prepared; every other case waits for Prepared.
                        newState.lastAppVersion == defaultVersion && isAnyActualSubscription -> {
                            effects += SplashEffect.ToMainScreen
                        }
                        // A Ready event does not count as Prepared here.
                        state.htmlBannerState != HtmlBannerEvent.Prepared -> {
                            // banner not prepared yet: no navigation
                        }
                        newState.lastAppVersion == defaultVersion -> {
                            effects += SplashEffect.ToOnboarding
                        }
                        !newState.isOnboardingShown -> {
                            effects += SplashEffect.ToOnboarding
                        }
                        // Example: version not default, onboarding shown, no matching SKU and
                        // banner Prepared falls past this branch to ToHtmlBanner.
                        isAnyActualSubscription -> {
                            effects += SplashEffect.ToMainScreen
                        }
                        else -> {
                            effects += SplashEffect.ToHtmlBanner(newState.snEventName)
                        }
                    }
                }

                newState.pairWithEffects(*effects.toTypedArray())
            }
        }
    }
}
