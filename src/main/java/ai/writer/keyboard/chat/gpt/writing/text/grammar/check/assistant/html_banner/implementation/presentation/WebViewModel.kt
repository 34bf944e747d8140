/*
 * Hosts the state and events for an HTML banner screen backed by a WebView. At construction it
 * starts several coroutines that hand this instance to the banner and WebView-event interactors,
 * which observe and prepare data. Screen state lives in a private delegate and is read as a
 * snapshot through viewState or collected through observeViewState. One-off events are emitted
 * through the delegated event observer. Load requests, purchase success and WebView load errors
 * come in through the observer callbacks and onReceivedError, which pass the work on to the
 * interactors.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.HtmlBannerPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.listener.ComponentListeners
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.listener.LoadUrlObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.listener.SuccessObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.BannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview.WebViewEventInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.PurchaseDetailsToInjectJsMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriProductToBannerIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToHtmlBannerStatisticEventMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToLinkMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToProductIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.observer.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.common.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.common.ViewStateDelegateImpl

import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Locale

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class WebViewModel(
    private val htmlBannerPreferencesStorage: HtmlBannerPreferencesStorage,
    private val uriMapper: UriToProductIdMapper,
    private val purchaseDetailsToInjectJsMapper: PurchaseDetailsToInjectJsMapper,
    private val uriToStatisticEventMapper: UriToHtmlBannerStatisticEventMapper,
    private val uriProductToBannerIdMapper: UriProductToBannerIdMapper,
    private val uriToLinkMapper: UriToLinkMapper,
    private val bannerInteractor: BannerInteractor,
    private val webViewEventInteractor: WebViewEventInteractor,
    private val eventObserver: SingleBufferedEventObserver<Event>,
) : ViewModel(),
    LoadUrlObserver,
    SuccessObserver,
    SingleBufferedEventObserver<Event> by eventObserver,
    ViewStateDelegate<ViewState> {

    /**
     * Delegates.notNull throws IllegalStateException if this is read before a caller assigns it.
     */
    var componentListeners by Delegates.notNull<ComponentListeners>()
    private var pendingJob: Job? = null
    /**
     * Holds only the purchase-status observer started in init, so that cancelPurchaseJob can stop
     * it on its own.
     */
    private var launchedJob: Job? = null

    // Runs on the main thread; any uncaught failure closes the banner.
    private val exceptionContext = Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable, "HtmlBanner Exception Caught: $throwable")
        // Emitted through the delegated SingleBufferedEventObserver with isInnerBack true, so any
        // coroutine launched with exceptionContext that fails ends by navigating back.
        Event.NavigateBack(isInnerBack = true).emit()
    }

    /**
     * Starts with a null url and empty ids and lists, so isAppAssetsUrl and onReceivedError both
     * see false until an interactor sets a url.
     */
    private val viewStateDelegate = ViewStateDelegateImpl(
        initialState = ViewState(
            productId = "",
            bannerId = "",
            url = null,
            injectData = "",
            preparation = Preparation(),
            pageFinished = "",
            hasHtmlError = false,
            isViewClosedByUser = false,
            bannersData = emptyList(),
            productDetails = emptyList(),
        ),
    )

    private val uriToLocale: (url: String, errorUrl: String?) -> Locale? = { url, errorUrl ->
        Uri.parse(errorUrl ?: url).getQueryParameter("locale")?.let { Locale(it) }
    }

    /**
     * Each job runs in viewModelScope and is cancelled when the ViewModel is cleared. Only the
     * purchase, WebView-event and update observers use exceptionContext. The banner observer and
     * the purchase-status observer run on viewModelScope's default dispatcher without that
     * handler. prepareBanners runs on IO without it.
     */
    init {
        viewModelScope.launch {
            bannerInteractor.observeBanners(webViewModel = this@WebViewModel)
        }
        viewModelScope.launch(Dispatchers.IO) {
            bannerInteractor.prepareBanners(webViewModel = this@WebViewModel)
        }
        viewModelScope.launch(exceptionContext) {
            webViewEventInteractor.observePurchases(webViewModel = this@WebViewModel)
        }
        viewModelScope.launch(exceptionContext) {
            webViewEventInteractor.observeWebViewEvents(webViewModel = this@WebViewModel)
        }
        viewModelScope.launch(exceptionContext) {
            bannerInteractor.observeUpdates(webViewModel = this@WebViewModel)
        }
        launchedJob = viewModelScope.launch {
            webViewEventInteractor.observePurchaseStatus(webViewModel = this@WebViewModel)
        }
    }

    /**
     * Reads the delegate's current value on every access, so two reads can differ if the state
     * changes between them.
     */
    val viewState: ViewState
        get() = viewStateDelegate.state.value

    /**
     * Nulling the reference makes a second call a no-op.
     */
    fun cancelPurchaseJob() {
        launchedJob?.cancel()
        launchedJob = null
    }

    /**
     * Matches the host anywhere in the url, not only as its host part; a null url gives false.
     */
    fun isAppAssetsUrl() = viewState.url?.contains("appassets.androidplatform.net") ?: false

    /**
     * Runs on IO without exceptionContext, so a failure here does not trigger the navigate-back
     * handler.
     */
    override fun loadUrl(url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            bannerInteractor.loadUrlInBackground(
                webViewModel = this@WebViewModel,
                url = url,
            )
        }
    }

    override fun onSuccess() {
        Timber.d("HtmlBanner onPurchaseSuccess")
        // Stops the purchase-status observer before success handling starts, so it no longer runs
        // while the success path is handled.
        cancelPurchaseJob()
        viewModelScope.launch {
            webViewEventInteractor.handlePurchaseSuccess(
                webViewModel = this@WebViewModel,
            )
        }
    }

    fun onReceivedError() {
        Timber.d("HtmlBanner onReceivedError")
        // A null url counts as no error. For example, a url beginning with the banner open-path
        // prefix takes the offline branch, and any other url goes to recoverFromError.
        val hasHtmlError = viewState.url?.startsWith("http://banner.example/url/open?path=") ?: false

        if (hasHtmlError) {
            viewModelScope.launch {
                bannerInteractor.showOfflineBanner(
                    webViewModel = this@WebViewModel,
                )
            }
            // Emitted right after the launch call, without waiting for showOfflineBanner to
            // finish.
            Event.ShowNoInternetAlert.emit()
        } else {
            viewModelScope.launch {
                bannerInteractor.recoverFromError(
                    webViewModel = this@WebViewModel,
                )
            }
        }
    }

    /**
     * Declared as a CoroutineScope extension inside the class, so a caller needs both the
     * ViewModel and a scope in context, for example with(viewModel) { scope.observeViewState { ...
     * } }. Observation then lasts as long as that scope.
     */
    fun CoroutineScope.observeViewState(action: (ViewState) -> Unit) {
        viewStateDelegate.observe(this, action)
    }

    companion object

    sealed interface Event {
        data class LoadUrl(val value: String) : Event
        class OnFallBack : Event
        object ShowNoInternetAlert : Event
        data class NavigateBack(val isInnerBack: Boolean, val isSuccess: Boolean = false) : Event
        object OnSuccess : Event
        /**
         * The default script makes the page call InjectDataInterface.onInjectData with
         * injectdata.inapps serialized by JSON.stringify.
         */
        data class GetInjectDataWebView(val value: String = "javascript:InjectDataInterface.onInjectData(JSON.stringify(injectdata.inapps)); ") : Event
        data class InjectWebView(val value: String) : Event
        data class BannerUpdate(val value: String = "javascript:updateTextElements(); ") : Event
        data class StartAnimation(val value: String = "javascript:startPlayback(false);") : Event
    }

    /**
     * Both flags start false.
     */
    data class Preparation(
        val isBannersDataPrepared: Boolean = false,
        val isOnResumeCalled: Boolean = false,
    )

    data class ViewState(
        val url: String?,
        val pageFinished: String,
        val productDetails: List<BillingResult.BillingPurchase>,
        val productId: String,
        val bannerId: String,
        val hasHtmlError: Boolean,
        val injectData: String,
        val isViewClosedByUser: Boolean,
        val bannersData: List<ShowBanner>,
        val preparation: Preparation,
    )
}
