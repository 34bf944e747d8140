/*
 * Hosts an HTML banner in a WebView and turns WebView callbacks and view-model events into
 * navigation for the hosting fragment. initialize must run first: it stores the context, wires the
 * view-model listeners, builds the WebView with its client and JavaScript bridge, and subscribes
 * to view-model events. Those events mostly come back through loadUrl, which serves a bundled zip
 * through an asset loader or loads a URL directly. Page callbacks report start, finish, timeout
 * and failure to the view model. Success, fallback and back events are routed by the current
 * placement to the stored callbacks or to a fragment implementing NavigateCallback.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppPlacementData
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.WebViewDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerLifecycleEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.exception.HtmlBannerCreateException
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.observer.observeEvents
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.alert
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.htmlbanner.HtmlBannerViewModel

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewClientCompat

import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import timber.log.Timber

/**
 * Holds the WebView, fragment and context only through weak references, so get and loadUrl quietly
 * do nothing once those objects are gone.
 */
class WebViewDelegateImpl : WebViewDelegate, KoinComponent {

    /**
     * Stays null until the bundled zip has been read; while it is null, shouldInterceptRequest
     * falls back to the default loading path.
     */
    private var assetLoader: WebViewAssetLoader? = null

    private val viewModel: WebViewModel = getKoin().get()

    private var webViewRef: WeakReference<WebView> = WeakReference(null)

    private var fragmentRef: WeakReference<Fragment> = WeakReference(null)

    /**
     * Chosen through setPlacement and read by the OnSuccess and NavigateBack branches; some of
     * those branches set it back to null after use.
     */
    private var placement: AppPlacementData? = null

    /**
     * Both callbacks stay null until setListeners is called, and a null callback is simply
     * skipped.
     */
    private var onSuccessCallback: ((Fragment?) -> Unit)? = null

    private var onFallbackCallback: ((Fragment?) -> Unit)? = null

    companion object {
        /**
         * Shared by every instance; in the shown code only attach synchronizes on it.
         */
        val lock = Any()

        /**
         * Lives in the companion object, so every delegate shares it and the most recent
         * initialize call replaces it.
         */
        var contextRef: WeakReference<Context> = WeakReference(null)

        /**
         * Does nothing once the WebView reference has been cleared or collected.
         */
        fun loadUrl(delegate: WebViewDelegateImpl, url: String) {
            delegate.webViewRef.get()?.let { webView ->
                if (url == "https://appassets.androidplatform.net/assets/banner/html_banner.zip") {
                    if (delegate.assetLoader == null) {
                        try {
                            // The banner is bundled as a zip in the assets and served through the asset loader
                            currentActivity().assets.open("banner/html_banner.zip").use {
                                // Sizes the buffer from the stream's estimate, with a floor: if
                                // available() returns 3000 the buffer starts at 8192, and if it
                                // returns 50000 it starts at 50000.
                                val initialBufferSize = max(8192, it.available())
                                ByteArrayOutputStream(initialBufferSize).use { baos ->
                                    it.copyTo(baos)
                                    baos.toByteArray()
                                }.let { data ->
                                    delegate.assetLoader = WebViewAssetLoader.Builder()
                                        .addPathHandler(
                                            "/assets/",
                                            ZipArchivePathHandler(data),
                                        )
                                        .build()
                                    // The zip URL is never loaded itself; only the index page
                                    // inside it is. Once the loader exists, later requests for the
                                    // zip URL load nothing.
                                    webView.loadUrl("https://appassets.androidplatform.net/assets/index.html")
                                }
                            }
                        } catch (e: Exception) {
                            // A failed read, or a context that is not an AppCompatActivity, is
                            // only logged; assetLoader stays null, so the next request for the zip
                            // URL tries again.
                            Timber.e(e.localizedMessage)
                        }
                    }
                } else {
                    webView.loadUrl(url)
                }
            }
        }

        /**
         * Throws HtmlBannerCreateException when the stored context is gone or is not an
         * AppCompatActivity.
         */
        private fun currentActivity(): AppCompatActivity =
            contextRef.get() as? AppCompatActivity ?: throw HtmlBannerCreateException()
    }

    /**
     * Exposed to page scripts under the name given in addJavascriptInterface; WebView calls the
     * annotated method on its own background thread, not on the main thread.
     */
    class InjectDataInterface(private val onWebViewInjectData: ((String) -> Unit)) {
        @JavascriptInterface
        fun onInjectData(data: String) {
            onWebViewInjectData.invoke(data)
        }
    }

    override fun attach(fragment: Fragment) {
        // Replaces the fragment that later receives callbacks, alerts and navigation.
        synchronized(lock) {
            fragmentRef = WeakReference(fragment)
        }
    }

    /**
     * Returns null before initialize, after destroy, or after the WebView has been collected.
     */
    override fun get(): WebView? {
        return webViewRef.get()
    }

    override fun initialize(
        context: Context,
        componentListeners: HtmlBannerViewModel
    ) {
        // Has to be set before anything that calls currentActivity, which reads this reference.
        contextRef = WeakReference(context)
        viewModel.listeners = componentListeners
        // Makes the view model the observer of both load-URL and success signals from the
        // component listeners.
        componentListeners.setLoadUrlObserver(observer = viewModel)
        componentListeners.observeSuccess(observer = viewModel)
        val webView = WebView(currentActivity()).apply {
            // The renderer is held at bound priority, and that priority is waived while the
            // WebView is not visible.
            setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_BOUND, true)
            settings.javaScriptEnabled = true
            settings.allowContentAccess = false
            val activityScope = currentActivity().lifecycleScope
            webViewClient = object : WebViewClientCompat() {
                // Set by load errors and cleared at every page start and finish, so an error
                // suppresses the data request for only one page.
                private var errorReceived = false
                // Reports a timeout when a started page does not finish in time
                private val timeoutRunnable = Runnable {
                    activityScope.launch { viewModel.eventListener.onTimeout() }
                }
                // Binds the timeout to the main looper, so the timeout runnable is always posted
                // and removed on the main thread.
                private val mainHandler = Handler(Looper.getMainLooper())
                override fun onReceivedError(
                    view: WebView,
                    request: WebResourceRequest,
                    error: WebResourceErrorCompat
                ) {
                    super.onReceivedError(view, request, error)
                    // A failed favicon request is ignored, so it neither fails the page nor stops
                    // the timeout.
                    if (request.url.path?.contains("favicon.ico") == true) return
                    errorReceived = true
                    mainHandler.removeCallbacks(timeoutRunnable)
                    activityScope.launch { viewModel.eventListener.onFailure() }
                }

                override fun onPageFinished(view: WebView, url: String?) {
                    super.onPageFinished(view, url)
                    mainHandler.removeCallbacks(timeoutRunnable)
                    // Data is requested only when no error arrived during this load; a failed page
                    // still stops the timeout but requests nothing.
                    if (!errorReceived) {
                        activityScope.launch {
                            viewModel.eventListener.getInjectDataWebView(url = url.orEmpty())
                        }
                    }
                    errorReceived = false
                }

                override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    mainHandler.removeCallbacks(timeoutRunnable)
                    activityScope.launch {
                        viewModel.eventListener.onFinishingWebContent(url = url.orEmpty())
                    }
                    errorReceived = false
                    // Each page start restarts a seven-second timer; finish, error, HTTP error or
                    // an auth request cancels it.
                    mainHandler.postDelayed(timeoutRunnable, 7000L)
                }

                override fun onReceivedHttpAuthRequest(
                    view: WebView?,
                    handler: HttpAuthHandler?,
                    host: String?,
                    realm: String?
                ) {
                    // The base implementation cancels the auth request; the flag is cleared, so a
                    // later onPageFinished still requests data.
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                    errorReceived = false
                    mainHandler.removeCallbacks(timeoutRunnable)
                    activityScope.launch { viewModel.eventListener.onInternalServerError() }
                }

                override fun onReceivedHttpError(
                    view: WebView,
                    request: WebResourceRequest,
                    errorResponse: WebResourceResponse
                ) {
                    // An HTTP error response for the main frame marks the whole page as failed;
                    // subresource errors such as a missing favicon are ignored.
                    if (!request.isForMainFrame) return
                    errorReceived = true
                    mainHandler.removeCallbacks(timeoutRunnable)
                    activityScope.launch { viewModel.eventListener.onInternalServerError() }
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    // Reads assetLoader from the delegate on every request; the loader returns
                    // null for URLs outside its domain and path, which then load normally.
                    return assetLoader?.shouldInterceptRequest(request.url) ?: super.shouldInterceptRequest(
                        view,
                        request
                    )
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // When the view model's openUrl returns true, the WebView does not navigate to
                    // the URL itself.
                    return if (viewModel.eventListener.openUrl(request.url)) {
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
            // Data sent from the page's JavaScript is handed to the view model off the main thread
            addJavascriptInterface(
                InjectDataInterface(onWebViewInjectData = { data ->
                    currentActivity().lifecycleScope.launch(Dispatchers.IO) {
                        viewModel.eventListener.injectDataWebView(
                            data = data
                        )
                    }
                }),
                "InjectDataInterface"
            )
        }
        // Stored weakly, which is why get can later return null.
        webViewRef = WeakReference(webView)
        // Events are collected against the activity's lifecycle at the CREATED state; most of them
        // just reload through loadUrl with the URL they carry.
        viewModel.observeEvents(currentActivity().lifecycle, Lifecycle.State.CREATED) {
            when {
                it is WebViewModel.Event.LoadUrl -> {
                    loadUrl(this, it.url)
                }

                it is WebViewModel.Event.GetInjectDataWebView -> {
                    loadUrl(this, it.url)
                }

                it is WebViewModel.Event.InjectWebView -> {
                    loadUrl(this, it.url)
                    Timber.d("HtmlBanner onWebViewInjected")
                    // An empty payload skips injection: the view model moves straight to a banner
                    // update and reports the banner as prepared.
                    if (viewModel.getPayload().content.isEmpty()) {
                        viewModel.submitEvent(event = WebViewModel.Event.BannerUpdate())
                        viewModel.eventDispatcher.dispatchState(HtmlBannerStateEvent.Prepared)
                    }
                }

                it is WebViewModel.Event.BannerUpdate -> {
                    loadUrl(this, it.url)
                    Timber.d("HtmlBanner onWebViewUpdated")
                }

                it is WebViewModel.Event.StartAnimation -> {
                    loadUrl(this, it.url)
                }

                it is WebViewModel.Event.OnSuccess -> {
                    // ONBOARDING and KEYBOARD_LIMIT call the success callback and clear the
                    // placement. A null or CHAT_LIMIT placement asks the fragment to navigate, if
                    // it implements NavigateCallback, and keeps the placement. Any other placement
                    // calls the callback but keeps it.
                    when (placement) {
                        AppPlacementData.ONBOARDING,
                        AppPlacementData.KEYBOARD_LIMIT -> {
                            onSuccessCallback?.invoke(fragmentRef.get())
                            placement = null
                        }

                        null,
                        AppPlacementData.CHAT_LIMIT -> {
                            (fragmentRef.get() as? NavigateCallback)?.navigate(
                                placement = placement,
                                isBtnPressed = true
                            )
                        }

                        else -> onSuccessCallback?.invoke(fragmentRef.get())
                    }
                }

                it is WebViewModel.Event.OnFallBack -> {
                    onFallbackCallback?.invoke(fragmentRef.get())
                }

                it is WebViewModel.Event.ShowNoInternetAlert -> {
                    // Uses the context passed to initialize to read the message, and shows nothing
                    // when no fragment is attached.
                    fragmentRef.get()?.let { fragment ->
                        fragment.alert(context.getString(R.string.msg_no_internet_connection))
                    }
                }

                it is WebViewModel.Event.NavigateBack -> {
                    // Leaving the banner: the same placement split as OnSuccess applies, except
                    // that the placement is always cleared afterwards.
                    if (it.isBtnPressed.not()) {
                        when (placement) {
                            AppPlacementData.KEYBOARD_LIMIT,
                            AppPlacementData.ONBOARDING -> onSuccessCallback?.invoke(
                                fragmentRef.get()
                            )

                            else -> {
                                (fragmentRef.get() as? NavigateCallback)?.navigate(
                                    placement,
                                    isBtnPressed = it.isFromButton
                                )
                            }
                        }
                        placement = null
                    } else {
                        // A back press coming from the button goes back in the WebView's own
                        // history instead of leaving the banner.
                        webView.goBack()
                    }
                }
            }
        }
    }

    override fun resume() {
        Timber.d("HtmlBanner onScreenHtmlBannerStarted")
        viewModel.eventDispatcher.dispatch(HtmlBannerLifecycleEvent.OnResume)
        // The lifecycle event is dispatched synchronously, while onResumeView runs later in the
        // view model's scope.
        viewModel.viewModelScope.launch { viewModel.onResumeView() }
    }

    override fun load() {
        // Keeps the job so that pause can cancel an onViewCreated that is still running.
        viewModel.viewModelScope.launch(viewModel.dispatcher) {
            viewModel.onViewCreated()
        }.let {
            viewModel.viewCreatedJob = it
        }
        viewModel.eventDispatcher.dispatch(HtmlBannerLifecycleEvent.OnViewCreated)
    }

    override fun pause() {
        viewModel.eventDispatcher.dispatch(HtmlBannerLifecycleEvent.OnStopView)
        // Cancels before resetting the state, so an unfinished onViewCreated cannot keep working
        // on the state after the reset.
        viewModel.viewCreatedJob?.cancel()
        viewModel.viewCreatedJob = null
        viewModel.resetState()
        viewModel.viewModelScope.launch { viewModel.onStopView() }
    }

    override fun destroy() {
        // Only drops the reference; after this get returns null and loadUrl does nothing.
        webViewRef.clear()
    }

    override fun setPlacement(placement: AppPlacementData?) {
        this.placement = placement
    }

    override fun setListeners(onSuccessCallback: ((Fragment?) -> Unit), onFallbackCallback: ((Fragment?) -> Unit)) {
        this.onSuccessCallback = onSuccessCallback
        this.onFallbackCallback = onFallbackCallback
    }

    override fun handleBack() {
        viewModel.submitEvent(
            event = if (viewModel.getPayload().url?.startsWith("http://app-link.example/url/open?path=") == true) {
                viewModel.viewModelScope.launch { viewModel.onBackPressed() }
                WebViewModel.Event.NavigateBack(isBtnPressed = true)
            } else {
                WebViewModel.Event.NavigateBack(isBtnPressed = false)
            }
        )
    }
}
