/*
 * Connects an HTML banner web component to the app's analytics, billing and banner-state stream.
 * The screen first registers a WebViewModel through setLoadUrlObserver and onSuccessObserver, then
 * calls onUpdatePlacementData, which stores the placement and, for onboarding or keyboard-limit
 * placements, fetches a banner URL, adds a lang query and asks the observer to load it. The banner
 * then calls back through the ComponentListeners methods: statistic events go to analytics, state
 * changes go to HtmlBannerStateEmitter, and a purchase request is stored in the view state and
 * sent to the screen as an Event. onPurchaseSuccess later reads that stored product and banner id
 * to report the purchase, disables the banner and notifies the success observer.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.htmlbanner

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.HtmlBannerPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.HtmlBannerStateFlow
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppPlacementData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.app.FirstEventAfterSubscriptionScreenEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.app.MainScreenShownEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.htmlbanner.HtmlBannerAmplitudeEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.PurchaseSuccessfullEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase.SubscriptionStatus
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.htmlbanner.HtmlBannersInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.listener.ComponentListeners
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.listener.LoadUrlObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.listener.SuccessObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerLifecycleEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStatisticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.WebViewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

import timber.log.Timber

/**
 * The view state starts with empty product and banner ids, no success observer and banner_shown
 * not yet tracked; onPurchaseSuccess treats an empty id as unset.
 */
class HtmlBannerViewModel(
    private val eventObserver: SingleBufferedEventObserver<HtmlBannerViewModel.Event>,
    private val htmlBannerPreferencesStorage: HtmlBannerPreferencesStorage,
    private val dispatcherProvider: DispatcherProvider,
    private val exceptionsEmitter: ExceptionsEmitter,
    private val analytic: AnalyticInteractor,
    private val htmlBannersInteractor: HtmlBannersInteractor,
    private val stateEmitter: HtmlBannerStateEmitter,
    private val stateFlow: HtmlBannerStateFlow,
): ViewModel(), SingleBufferedEventObserver<HtmlBannerViewModel.Event> by eventObserver, ComponentListeners,
    ViewStateDelegate<HtmlBannerViewModel.ViewState> by ViewStateDelegateImpl(HtmlBannerViewModel.ViewState("", "", null, false)) {

    /**
     * Set by setLoadUrlObserver. Every loadUrl call goes through a safe call, so a URL resolved
     * before this is set is dropped rather than queued.
     */
    private var loadUrlObserver: LoadUrlObserver? = null
    /**
     * Until onUpdatePlacementData sets this, statistic events are ignored and onPurchaseSuccess
     * returns without emitting Disable or calling the success observer.
     */
    private var placementData: AppPlacementData? = null

    override fun onStatisticEvent(value: HtmlBannerStatisticEvent) {
        Timber.d("HtmlBanner onStatisticEvent $value")
        // The placement is needed for the extra param added below, so events that arrive before a
        // placement is known are dropped.
        placementData?.let {
            viewModelScope.launch(dispatcherProvider.io()) {
                // Only one banner_shown is reported per display. The flag is cleared on Hide, so
                // the next display reports it again. All other event names always pass through.
                // The flag is checked and set together on the main dispatcher, before the event
                // is handed to analytics.
                if (value.eventName == "banner_shown") {
                    val alreadyTracked = withContext(dispatcherProvider.main()) {
                        val tracked = getViewState().bannerShownTracked
                        if (!tracked) {
                            updateViewState { state -> state.copy(bannerShownTracked = true) }
                        }
                        tracked
                    }
                    if (alreadyTracked) {
                        return@launch
                    }
                }
                val eventName = value.eventName
                // Only banner_shown and banner_close get a copy of the banner's params with a
                // placement entry added; every other event keeps the banner's params unchanged.
                analytic.reportEvent(
                    HtmlBannerAmplitudeEvent(
                        eventName = eventName,
                        params = when (eventName) {
                            "banner_shown",
                            "banner_close" -> value.params.toMutableMap()
                                .apply {
                                    put("placement", it.placement)
                                }
                            else -> value.params
                        }
                    )
                )
            }
        }
    }

    override suspend fun getPurchaseRecords(): List<ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.PurchaseHistoryRecord> {
        // Takes only the first emission of the history flow and maps each record field by field
        // into the banner API's record type; a flow that completes without emitting yields an
        // empty list.
        return htmlBannersInteractor.purchaseRepository.getHistory()
            .firstOrNull()?.map {
                ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.PurchaseHistoryRecord(
                    productId = it.productId,
                    purchaseToken = it.purchaseToken,
                    id = it.id,
                    developerPayload = it.developerPayload,
                    originalJson = it.originalJson,
                )
            } ?: emptyList()
    }

    override fun onStateChanged(state: HtmlBannerStateEvent) {
        viewModelScope.launch {
            if (state is HtmlBannerStateEvent.Hide) {
                analytic.reportEvent(MainScreenShownEvent())
                // The preference makes FirstEventAfterSubscriptionScreenEvent fire on the first
                // Hide only; once the flag is true, later hides report MainScreenShownEvent alone.
                if (!htmlBannersInteractor.appPreferencesStorage.firstEventAfterPurchase) {
                    analytic.reportEvent(FirstEventAfterSubscriptionScreenEvent())
                    htmlBannersInteractor.appPreferencesStorage.firstEventAfterPurchase = true
                }
                viewModelScope.launch {
                    updateViewState { state -> state.copy(bannerShownTracked = false) }
                }
                // Prepared, Ready and Hide are forwarded to the app-wide stream, which
                // onPurchaseSuccess reads through stateFlow.currentStateEvent.
                stateEmitter.emit(HtmlBannerEvent.Hide)
            } else if (state is HtmlBannerStateEvent.Prepared) {
                stateEmitter.emit(HtmlBannerEvent.Prepared)
            } else if (state is HtmlBannerStateEvent.Ready) {
                stateEmitter.emit(HtmlBannerEvent.Ready)
            } else if (state is HtmlBannerStateEvent.Error) {
                // Error, LoadError and MaxWaitError all reload the same fixed asset URL; any other
                // state is ignored.
                loadUrlObserver?.loadUrl("https://appassets.androidplatform.net/assets/banner/html_banner.zip")
            } else if (state is HtmlBannerStateEvent.LoadError) {
                loadUrlObserver?.loadUrl("https://appassets.androidplatform.net/assets/banner/html_banner.zip")
            } else if (state is HtmlBannerStateEvent.MaxWaitError) {
                loadUrlObserver?.loadUrl("https://appassets.androidplatform.net/assets/banner/html_banner.zip")
            }
        }
    }

    /**
     * Lifecycle callbacks from the banner are accepted and ignored.
     */
    override fun onLifecycleEvent(state: HtmlBannerLifecycleEvent) {}

    override suspend fun invalidateProductsById(productIds: ArrayList<String>): List<ProductBriefDetails> {
        // The billing lookup runs on the IO dispatcher, so the banner can call this suspend
        // function from the main thread.
        return withContext(dispatcherProvider.io()) {
            htmlBannersInteractor.billingInteractor.invalidateProductsById(productIds)
        }
    }

    override fun buyProductById(productId: String, bannerId: String) {
        viewModelScope.launch {
            // The ids are stored before the event is sent so they are already in the view state
            // when onPurchaseSuccess runs after the purchase flow.
            updateViewState { state ->
                state.copy(productId = productId, bannerId = bannerId)
            }
            // The screen receives this event and starts the purchase. This view model only passes
            // on the product id.
            Event.BuyProductByIdEvent(productId).sendEvent()
        }
    }

    fun onPurchaseSuccess() {
        Timber.d("HtmlBanner onPurchaseSuccess")
        // The banner id is read now, outside the coroutine, but the product id is read inside it.
        // Example: a view-state bannerId of "" with a stored htmlBannerId of "b7" makes the event
        // use "b7".
        val data = placementData ?: return
        var bannerId = getViewState().bannerId
        if (bannerId.isEmpty()) {
            bannerId = htmlBannerPreferencesStorage.htmlBannerId
        }

        viewModelScope.launch {
            // If either id is still empty, nothing is reported, but the productId reset, the
            // Disable emission and the success callback below still run.
            if (bannerId.isNotEmpty() && getViewState().productId.isNotEmpty()) {

                val event = PurchaseSuccessfullEvent(
                    bannerId = bannerId,
                    productId = getViewState().productId,
                    status = SubscriptionStatus.ACTIVE.slug,
                    placement = data.placement
                )
                // The purchase is reported only while the banner's last published state is Ready,
                // Hide or Prepared.
                if (stateFlow.currentStateEvent == HtmlBannerEvent.Ready || stateFlow.currentStateEvent == HtmlBannerEvent.Hide || stateFlow.currentStateEvent == HtmlBannerEvent.Prepared) {
                    analytic.reportEvent(event)
                }
            }
            // Clearing the product id means a repeated success call with no new buyProductById
            // reports nothing, because the check above then fails.
            updateViewState { it.copy(productId = "") }
            stateEmitter.emit(HtmlBannerEvent.Disable)
            getViewState().successObserver?.onSuccess()
        }
    }

    /**
     * Observe success event
     * */
    fun onSuccessObserver(listener: WebViewModel) {
        // The stored listener is what onPurchaseSuccess calls after a purchase.
        viewModelScope.updateViewState { it.copy(successObserver = listener) }
    }

    /**
     * Set placement data
     * */
    fun onUpdatePlacementData(value: AppPlacementData) {
        // Stored synchronously before any coroutine starts, so statistic events that arrive while
        // the URL is still being fetched are already reported.
        placementData = value
        when (value) {
            AppPlacementData.ONBOARDING -> {
                viewModelScope.launch(dispatcherProvider.io()) {
                    // Each non-null banner selection reloads the web view, and collection lasts
                    // until viewModelScope is cancelled, so a later change of selected banner also
                    // reaches the observer.
                    htmlBannersInteractor.getSelectedOnboardingBanner().filterNotNull().collect {
                        // The first locale of the current resource configuration decides the lang
                        // query.
                        val locale = htmlBannersInteractor.resourceProvider.imageResource().configuration.locales[0]
                        val localeUrl = uriToLocale(it.url, locale)
                        withContext(dispatcherProvider.main()) {
                            Timber.d("HtmlBanner reduce url $localeUrl")
                            loadUrlObserver?.loadUrl(localeUrl)
                        }
                    }
                }
            }
            AppPlacementData.KEYBOARD_LIMIT -> {
                // A single fetch with the exceptions emitter's handler attached; if the repository
                // returns no content, nothing is loaded.
                viewModelScope.launch(dispatcherProvider.io() + exceptionsEmitter.getErrorHandler()) {
                    htmlBannersInteractor.htmlBannerRepository.getHtmlBannerContent()?.let {
                        val locale = htmlBannersInteractor.resourceProvider.imageResource().configuration.locales[0]
                        val localeUrl = uriToLocale(it.url, locale)
                        withContext(dispatcherProvider.main()) {
                            Timber.d("HtmlBanner reduce url")
                            loadUrlObserver?.loadUrl(localeUrl)
                        }
                    }
                }
            }
            else -> {}
        }
    }

    private val uriToLocale: (String, Locale) -> String = { uri, locale ->
        uri + "?lang=$locale"
    }

    /**
     * Call this before onUpdatePlacementData; otherwise a keyboard-limit URL, which is fetched
     * only once, is never loaded.
     */
    fun setLoadUrlObserver(listener: WebViewModel) {
        loadUrlObserver = listener
    }

    /**
     * productId and bannerId are written by buyProductById and read by onPurchaseSuccess.
     * bannerShownTracked limits banner_shown to one report per display.
     */
    data class ViewState(
        val productId: String,
        val bannerId: String,
        val successObserver: SuccessObserver?,
        val bannerShownTracked: Boolean
    )

    /**
     * Delivered through the delegated SingleBufferedEventObserver. Its only case carries the
     * product id the screen should buy.
     */
    sealed interface Event {
        data class BuyProductByIdEvent(val value: String): Event
    }
}
