/*
 * Runs the splash screen as a Store of SplashMessage, SplashState and SplashEffect, and turns each
 * effect the store emits into side work: analytics, persistence calls, billing and banner loads,
 * and remote config sync. Results of that work go back into the store as new SplashMessage
 * dispatches, so control loops from the store to proceedEffect and back. UiAction effects are
 * passed to the delegated event observer for the screen. A separate timer dispatches
 * OnMaxWaitingTime after 11 seconds so the flow can move on even if other work stalls.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.abtest.ABTestInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config.RemoteConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.IHtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.Store
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.PurchasesState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.app.FirstLaunchEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.RestorePurchaseSuccessfullEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.userproperty.AndroidABTestAIHintLineUserProperty
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.userproperty.KeyboardAIFreeUsageCountUserProperty
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase.FetchConfigUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashEffect
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashMessage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.SplashState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.splash.UiAction
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.use_cases.ResetChatInAppReviewUseCase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Implements SingleBufferedEventObserver by delegating to eventObserver, and overrides only
 * UiAction.post to forward to it explicitly.
 */
class SplashScreenViewModel(
    private val isInappBanner: Boolean,
    private val snEventName: String,
    private val eventObserver: SingleBufferedEventObserver<UiAction>,
    private val splashInteractor: SplashInteractor,
    private val fetchConfigUseCase: FetchConfigUseCase,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val abTestInteractor: ABTestInteractor,
    private val analyticInteractor: AnalyticInteractor,
    private val resetChatInAppReviewUseCase: ResetChatInAppReviewUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val exceptionsEmitter: ExceptionsEmitter,
    private val htmlBannersInteractor: IHtmlBannerInteractor,
    private val htmlBannerStateEmitter: HtmlBannerStateEmitter,
    private val htmlBannerStateFlow: HtmlBannerStateFlow,
) : ViewModel(), SingleBufferedEventObserver<UiAction> by eventObserver {

    /**
     * Built inside the init coroutine, so it stays null briefly; every dispatch uses a safe call
     * and does nothing while the store is missing.
     */
    private var store: Store<SplashMessage, SplashState, SplashEffect>? = null
    /**
     * Kept so onCleared can cancel the max-wait timer.
     */
    private var maxWaitingJob: Job? = null

    init {
        viewModelScope.launch(dispatcherProvider.ioDispatcher + exceptionsEmitter.getExceptionHandler({ }, null)) {
            // The transform receives this view model, so the state transform can reach it.
            store = Store(
                initState = splashInteractor.buildInitState(snEventName),
                transform = SplashStateTransform(this@SplashScreenViewModel),
            )
            // Effects go to proceedEffect; the state listener does nothing here.
            store?.setListeners(
                stateListener = { state ->
                },
                effectListener = ::proceedEffect,
            )
            // Dispatched only after the listeners are set, so effects produced by Init reach
            // proceedEffect.
            store?.dispatch(SplashMessage.Init(isInappBanner))
        }

        // Forces the splash to move on once the maximum waiting time has passed
        maxWaitingJob = viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // 11_000 ms is 11 seconds; if the store is still null at that moment, this dispatch
            // has no effect.
            delay(11_000)
            store?.dispatch(SplashMessage.OnMaxWaitingTime)
        }
    }

    /**
     * Most branches launch on viewModelScope, so their work stops when the view model is cleared;
     * effect types not listed are only logged.
     */
    private fun proceedEffect(effect: SplashEffect) {
        when (effect) {
            is UiAction -> effect.post()
            is SplashEffect.ResetChatInAppReview -> {
                viewModelScope.launch(dispatcherProvider.ioDispatcher) {
                    resetChatInAppReviewUseCase.setInAppReviewChatRequested(false)
                }
            }
            is SplashEffect.GetPurchase -> {
                viewModelScope.launch(dispatcherProvider.ioDispatcher + exceptionsEmitter.defaultExceptionHandler()) {
                    // Collection lasts as long as viewModelScope, and each Purchases emission
                    // dispatches OnPurchasesRestored again; Error and Initial emissions are
                    // ignored.
                    splashInteractor.billingInteractor.purchasesState.collect { state ->
                        when (state) {
                            is PurchasesState.Purchases -> {
                                store?.dispatch(SplashMessage.OnPurchasesRestored(state.list))
                            }
                            is PurchasesState.Error -> {

                            }
                            PurchasesState.Initial -> {

                            }
                        }
                    }
                }
            }
            is SplashEffect.TrackFirstLaunch -> {
                // Runs directly on the caller's thread, with no coroutine.
                analyticInteractor.track(FirstLaunchEvent())
            }
            is SplashEffect.NewUserState -> {
                viewModelScope.launch(dispatcherProvider.ioDispatcher) {
                    splashInteractor.saveNewUserUsesCase()
                }
            }
            is SplashEffect.SetOnboardingShown -> {
                viewModelScope.launch(dispatcherProvider.ioDispatcher) {
                    splashInteractor.setOnboardingShown()
                }
            }
            is SplashEffect.UpdateBannerConfig -> {
                viewModelScope.launch(dispatcherProvider.ioDispatcher + exceptionsEmitter.defaultExceptionHandler()) {
                    val config = splashInteractor.bannerConfigInteractor.bannerConfig()
                    store?.dispatch(SplashMessage.OnBannerConfig(config))
                }
            }
            is SplashEffect.TrackRestoredPurchase -> {
                // One event per restored item, all with the same bannerId; two items produce two
                // events.
                effect.items.forEach { item ->
                    analyticInteractor.track(
                        RestorePurchaseSuccessfullEvent(
                            bannerId = effect.bannerId,
                            product = item.sku
                        )
                    )
                }
            }
            is SplashEffect.UpdateAppInfo -> viewModelScope.launch(dispatcherProvider.ioDispatcher) {
                splashInteractor.updateAppInfo(effect.lastVersionCode)
            }
            is SplashEffect.SyncFirebaseConfig -> {
                // Syncs the configs once the remote config fetch has completed
                fetchConfigUseCase.subscribe(
                    fetchCompleted = {
                        viewModelScope.launch {
                            // Runs on viewModelScope's default main dispatcher with no exception
                            // handler from exceptionsEmitter, unlike the other launches in this
                            // class.
                            syncFirebaseConfig(effect)
                        }
                    },
                )
            }
            is SplashEffect.MarkPurchaseRestoreTracked -> viewModelScope.launch(dispatcherProvider.ioDispatcher) {
                splashInteractor.markPurchaseRestoreTracked()
            }

            is SplashEffect.SubscribeHtmlBannerState -> {
                viewModelScope.launch {
                    // Each banner event is forwarded to the store for as long as viewModelScope is
                    // active.
                    htmlBannerStateFlow.flow.collect { event ->
                        store?.dispatch(SplashMessage.OnHtmlBannerEvent(event))
                    }
                }
            }

            else -> Timber.e("Not implemented for ${effect::class.java.simpleName}")
        }
    }

    /**
     * Order is optional banner invalidation, then remote config, then the A/B test; when
     * invalidateHtmlBanner is true, banners are invalidated twice, here and again after the A/B
     * refresh.
     */
    private suspend fun syncFirebaseConfig(effect: SplashEffect.SyncFirebaseConfig) {
        if (effect.invalidateHtmlBanner) invalidateHtmlBanner()
        syncVariableConfig()
        syncABTestConfig(effect)
    }

    /**
     * The variant is read only after refresh, and banners are reloaded between the two calls when
     * the effect asks for it.
     */
    private suspend fun syncABTestConfig(effect: SplashEffect.SyncFirebaseConfig) {
        abTestInteractor.refresh()
        if (effect.invalidateHtmlBanner) invalidateHtmlBanner()
        val variant = abTestInteractor.getVariant()
        // The string "none" skips setting the user property, so only a real variant is reported.
        if (variant != "none") {
            analyticInteractor.setUserProperty(AndroidABTestAIHintLineUserProperty(variant))
        }
    }

    private suspend fun syncVariableConfig() {
        // Fetching runs before the free usage count is read and reported, and refreshConfig runs
        // last.
        remoteConfigInteractor.fetchAndActivate()

        val freeUsageCount = remoteConfigInteractor.getKeyboardAIFreeUsageCount()
        analyticInteractor.setUserProperty(KeyboardAIFreeUsageCountUserProperty(freeUsageCount))
        remoteConfigInteractor.refreshConfig()
    }

    override fun UiAction.post() {
        // with makes eventObserver the receiver, so post resolves to its member rather than
        // calling this override again.
        with(eventObserver) { post() }
    }

    private suspend fun invalidateHtmlBanner() {
        // Failures go to exceptionsEmitter instead of propagating, so syncABTestConfig still
        // continues after a failed banner load.
        try {
            htmlBannersInteractor.resetBannerState()
            // In-app mode loads at most one banner, and a null result becomes an empty list;
            // otherwise the first emission of the onboarding flow is used, and null becomes an
            // empty list.
            val banners = if (isInappBanner) {
                listOfNotNull(htmlBannersInteractor.loadHtmlBanner())
            } else {
                htmlBannersInteractor.onboardingShowableFlow().first() ?: emptyList()
            }
            // The list can be empty, and it is still dispatched.
            store?.dispatch(SplashMessage.OnHtmlBannersLoaded(banners))
        }
        catch (ex: Exception) { exceptionsEmitter.emitException(ex) }
    }

    override fun onCleared() {
        // Only the timer is cancelled here; the other jobs live in viewModelScope, which the
        // framework cancels when the view model is cleared.
        maxWaitingJob?.cancel()
        maxWaitingJob = null
    }
}
