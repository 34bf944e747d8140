/*
 * Drives a web view purchase banner. It picks a banner placement from the event name, loads the
 * banner page with a lang query, passes product prices and trial flags to the page as a JavaScript
 * object, and closes the banner only once. Two init coroutines start at construction: one relays
 * web view events to a WebViewEventCollector, and the other asks the interactor which banner to
 * show and posts its url. Output leaves as Event values posted through the delegated event
 * observer and as ViewState copies made with reduce on the main dispatcher. After data is
 * injected, text update and playback scripts follow, and a load error falls back to the bundled
 * asset page.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.Banner
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.htmlbanner.IHtmlBannerInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.ProductBriefDetails
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseHistoryRecord
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.BannerPlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.BannerDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper.HtmlDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview.WebViewEventInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.InjectDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.htmldata.HtmlData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriProductToBannerIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToHtmlBannerStatisticEventMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToLinkMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.mapper.UriToProductIdMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider
import android.net.Uri
import android.os.SystemClock
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import timber.log.Timber
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * The constructor only takes collaborators, while event posting and view state storage are
 * delegated. The initial state has no url, has navigation enabled and holds no injected data, and
 * construction fails if snEventName matches no placement.
 */
@Suppress("MaxLineLength")
class HtmlBannerViewModel(
    private val snEventName: String,
    internal val dispatcherProvider: DispatcherProvider,
    private val bannerDataMapper: BannerDataMapper,
    private val uriMapper: UriToProductIdMapper,
    private val uriProductToBannerIdMapper: UriProductToBannerIdMapper,
    private val uriToStatisticEventMapper: UriToHtmlBannerStatisticEventMapper,
    private val uriToLinkMapper: UriToLinkMapper,
    private val htmlInjectDataMapper: HtmlDataMapper,
    internal val htmlBannerInteractor: IHtmlBannerInteractor,
    internal val webViewEventInteractor: WebViewEventInteractor,
    internal val analyticInteractor: AnalyticInteractor,
    internal val billingInteractor: BillingInteractor,
    private val exceptionsEmitter: ExceptionsEmitter,
    internal val resourceProvider: ResourceProvider,
    eventObserver: SingleBufferedEventObserver<HtmlBannerViewModel.Event>,
) : ViewModel(),
    WebViewListener,
    SingleBufferedEventObserver<HtmlBannerViewModel.Event> by eventObserver,
    ViewStateDelegate<HtmlBannerViewModel.ViewState> by ViewStateDelegateImpl(
        HtmlBannerViewModel.ViewState(
            url = null,
            measureBannerLoadTimeInMillis = 0L,
            bannerId = "",
            isEnableDevelopFeatures = false,
            isViewClosedByUser = false,
            hasProgress = false,
            renderingCompleted = false,
            injectDataSource = null,
            navigationEnabled = true,
        ),
    ) {

    // Builds a map from each placement's SN event name to that placement and looks up snEventName;
    // if two entries shared a name, associateBy would keep the later one. An unknown name throws
    // IllegalArgumentException, so no view model can be created for it.
    internal val bannerPlacement: BannerPlacement = BannerPlacement.entries
        .associateBy { it.snEventName }[snEventName]
        ?: throw IllegalArgumentException("unknown SN event name $snEventName")

    // Starts as the embedded banner so the property is set before the loading coroutine replaces
    // it; loadEmbedded calls getEmbeddedBanner again to reset it.
    private var banner: Banner = htmlBannerInteractor.getEmbeddedBanner(bannerPlacement)

    init {
        viewModelScope.launch {
            // Collects for as long as viewModelScope lives, so events are handled until the view
            // model is cleared.
            webViewEventInteractor.eventFlow.collect { event ->
                Timber.i("[Penline][HtmlBanner] onWebViewEvent event=$event")
                // A new WebViewEventCollector wraps this view model for each event, so no
                // collector instance carries over between events.
                WebViewEventCollector(this@HtmlBannerViewModel).emit(event)
            }
        }
    }

    init {
        // Runs on the IO dispatcher and switches to the main dispatcher only for the state update,
        // so the state already holds the new url when the LoadUrl event is posted.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            Timber.i("[Penline][HtmlBanner] onOpenBanner snEventName=$snEventName")
            banner = htmlBannerInteractor.shouldShowBanner(bannerPlacement)
            // For a banner url ending in index.html and a German locale this yields
            // index.html?lang=de; the parameter is appended after any existing query.
            val url = urlFormatter(
                banner.url,
                htmlBannerInteractor.getLocale(),
            )
            withContext(
                context = dispatcherProvider.mainDispatcher,
                block = {
                    reduce {
                        // Stores the start time from elapsedRealtime, not a duration, and clears
                        // renderingCompleted so the new page counts as not yet rendered.
                        copy(
                            url = url,
                            measureBannerLoadTimeInMillis = SystemClock.elapsedRealtime(),
                            renderingCompleted = false,
                        )
                    }
                },
            )
            Event.LoadUrl(value = url).post()
        }
    }

    // Builds the banner page url for the given base url and locale
    private val urlFormatter: (String, Locale) -> String
        get() = { baseUrl, locale ->
        Uri.parse(baseUrl)
            .buildUpon()
            .appendQueryParameter("lang", locale.language)
            .build()
            .toString()
    }

    // Builds the data the banner page needs from product details, banner entries and purchase
    // history, posts it as a script that assigns injectdata, saves it in view state and then runs
    // the follow-up scripts in onWebViewInjected. Each product must have a banner entry with the
    // same productId or first throws NoSuchElementException; banner entries with no matching
    // product are ignored.
    suspend fun injectData(
        productDetails: List<ProductBriefDetails>,
        bannersData: List<HtmlData>,
    ) {
        Timber.i("[Penline][HtmlBanner] injectData ($bannerPlacement) productDetails=$productDetails, bannersData=$bannersData")
        // Reads only the first emission of the purchase history flow, so later purchases do not
        // change this injection.
        val purchaseHistoryRecords = getPurchaseRecords()
        val data = InjectDataSource.Common(
            productDetails = productDetails,
            banners = bannersData,
            purchaseRecords = purchaseHistoryRecords,
        )
        Timber.i("[Penline][HtmlBanner] ready to inject $data")
        val items = productDetails.map { details ->
            val htmlData = data.banners.first { htmlData -> htmlData.productId == details.productId }
            // A trial is offered only for products that were never purchased
            val trialAvailable = data.purchaseRecords.none { it.productId == details.productId }
            InjectDataSource.Common.Item(
                details = details,
                data = htmlData,
                trialAvailable = trialAvailable,
            )
        }

        // The result is a single javascript: url whose JSON has an inapps object keyed by product
        // id, each entry holding duration fields, a price string and, where present, rate and
        // trial fields.
        val builder = buildString {
            append("javascript:injectdata = ")
            append(
                buildJsonObject {
                    putJsonObject("inapps") {
                        items.forEach { item ->
                            putJsonObject(item.details.productId) {
                                put("duration", item.data.duration)
                                put("duration_type", item.data.durationType)
                                put(
                                    "price",
                                    NumberFormat.getCurrencyInstance().run {
                                        maximumFractionDigits = 2
                                        currency = Currency.getInstance(item.details.currency)
                                        format(item.details.revenue.toFloat())
                                    },
                                )
                                // Both rate keys appear only when durationRate is not null.
                                // rated_price is revenue times the rate: revenue 9.99 with a rate
                                // of 0.25 gives 2.4975, which is shown with at most two fraction
                                // digits, for example $2.50 under a US default locale.
                                item.data.durationRate?.also { originalDurationRate ->
                                    put(
                                        "rated_price",
                                        NumberFormat.getCurrencyInstance().run {
                                            maximumFractionDigits = 2
                                            currency = Currency.getInstance(item.details.currency)
                                            format(item.details.revenue.toFloat() * originalDurationRate.toFloat())
                                        },
                                    )
                                }
                                item.data.durationRate?.also { durationRate ->
                                    put("duration_rate", durationRate)
                                }
                                // Only trial banner data adds the trial keys; plain banner data
                                // leaves the product with its price, duration and rate fields.
                                when (val data = item.data) {
                                    is HtmlData.HtmlBannerData -> Unit
                                    is HtmlData.HtmlBannerTrialData -> {
                                        put(
                                            "trial_available",
                                            item.trialAvailable,
                                        )
                                        put("trial_duration", data.trialDuration)
                                        put("trial_duration_type", data.trialDurationType)
                                    }
                                }
                            }
                        }
                    }
                },
            )
        }

        // Posted before the state update and before onWebViewInjected, so the page receives
        // injectdata ahead of the text update and playback scripts.
        Event.LoadUrl(builder).post()

        withContext(
            context = dispatcherProvider.mainDispatcher,
            block = {
                reduce {
                    copy(injectDataSource = data)
                }
            },
        )
        onWebViewInjected()
    }

    // Fallback path that swaps to the embedded banner and points the page at the bundled
    // index.html asset with the lang parameter, restarting the load timestamp. Unlike the initial
    // load, it leaves renderingCompleted unchanged.
    suspend fun loadEmbedded() {
        banner = htmlBannerInteractor.getEmbeddedBanner(bannerPlacement)
        val url = urlFormatter(
            "https://appassets.androidplatform.net/assets/banner/index.html",
            htmlBannerInteractor.getLocale(),
        )
        withContext(
            context = dispatcherProvider.mainDispatcher,
            block = {
                reduce {
                    copy(
                        url = url,
                        measureBannerLoadTimeInMillis = SystemClock.elapsedRealtime(),
                        bannerId = "",
                    )
                }
            },
        )
        Event.LoadUrl(url).post()
    }

    // Returns an empty list when the flow completes without emitting; otherwise it copies each
    // record field by field into PurchaseHistoryRecord.
    suspend fun getPurchaseRecords(): List<PurchaseHistoryRecord> = htmlBannerInteractor
        .getPurchaseHistoryFlow()
        .firstOrNull()
        .orEmpty()
        .map {
            PurchaseHistoryRecord(
                productId = it.productId,
                purchaseToken = it.purchaseToken,
                id = it.id,
                originalJson = it.originalJson,
                developerPayload = it.developerPayload,
            )
        }

    // One-shot. The first call posts NavigateBack for this placement and then clears the url and
    // disables navigation, so any later call returns at the guard. The event is posted before the
    // state change.
    suspend fun navigateBack(isSuccess: Boolean) {
        Timber.i("[Penline][HtmlBanner] navigateBack navigationEnabled=${viewState.navigationEnabled}")
        if (!viewState.navigationEnabled) {
            return
        }
        Event.NavigateBack(source = bannerPlacement, isSuccess = isSuccess).post()
        withContext(
            context = dispatcherProvider.mainDispatcher,
            block = {
                reduce {
                    copy(
                        url = null,
                        navigationEnabled = false,
                    )
                }
            },
        )
    }

    // If the current url contains the open-url path prefix checked here, the error is ignored and
    // the page stays. Any other error, including one raised before a url is set, loads the
    // embedded banner on the IO dispatcher.
    override fun onReceivedError() {
        Timber.i("[Penline][HtmlBanner] onReceivedError")
        if (viewState.url?.contains("http://callquietly.io/url/open?path=") == true) {
            return
        }
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            loadEmbedded()
        }
    }

    // Asks the page to refresh its text, waits 300 ms, then starts playback with false. It
    // suspends because of delay, and injectData calls it as its last step.
    suspend fun onWebViewInjected() {
        Timber.i("[Penline][HtmlBanner] onWebViewInjected")
        Event.LoadUrl("javascript:updateTextElements(); ").post()
        Timber.i("[Penline][HtmlBanner] onWebViewUpdated")
        delay(300L)
        Event.LoadUrl("javascript:startPlayback(false);").post()
    }

    // One-off commands for the screen, posted through the delegated observer; LoadUrl carries
    // either a page url or a javascript: script.
    sealed interface Event {

        data object NavigateToMainScreen : Event

        data object ShowNoInternetAlert : Event

        data class ShowErrorMessage(val message: String) : Event

        data class OpenInBrowser(val value: String) : Event

        data class LoadUrl(val value: String) : Event

        data object InnerBack : Event

        data object GatherConsent : Event

        data class BuyProductById(val value: String) : Event

        data class NavigateBack(val source: BannerPlacement, val isSuccess: Boolean) : Event
    }

    // Immutable screen state that is replaced through reduce with copy. navigationEnabled turns
    // false once navigateBack has run, and injectDataSource holds the last data passed to
    // injectData.
    data class ViewState(
        val url: String?,
        val measureBannerLoadTimeInMillis: Long,
        val bannerId: String,
        val isEnableDevelopFeatures: Boolean,
        val isViewClosedByUser: Boolean,
        val hasProgress: Boolean,
        val renderingCompleted: Boolean,
        val injectDataSource: InjectDataSource?,
        val navigationEnabled: Boolean,
    )

    companion object
}
