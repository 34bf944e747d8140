/*
 * Drives an HTML banner WebView by passing page start, finish and error events to a
 * WebViewEventInteractor on a lifecycle coroutine scope. It also serves requests through a
 * WebViewAssetLoader and lets the interactor decide URL overrides. A page start launches a
 * 5-second timeout that reports a load error unless a finish, an error or an HTTP auth request
 * cancels it first. The shared hasError flag is set by errors and by the timeout, and is cleared
 * when a new timeout starts or an auth request arrives. While it is set, onPageFinished does not
 * report a finish.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview.WebViewEventInteractor
import android.graphics.Bitmap
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.webkit.WebViewAssetLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class HtmlWebViewClient(
    private val scope: LifecycleCoroutineScope,
    private val listener: WebViewEventInteractor,
    private val assetLoader: WebViewAssetLoader
) : WebViewClient() {

    /**
     * Null or inactive means the next onPageStarted may start a new timer.
     */
    private var timeoutJob: Job? = null
    private var hasError = false

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        Timber.d("[Writely]onPageFinished")
        // Cancelling here stops the timeout from reporting a load error after the page has
        // finished.
        timeoutJob?.cancel()
        timeoutJob = null
        if(!hasError) {
            scope.launch {
                listener.onPageFinished(url.orEmpty())
            }
        }
    }

    override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        Timber.d("[Writely]onPageStarted")
        // Only one timer runs at a time, so a second onPageStarted during a load, such as on a
        // redirect, keeps the first deadline rather than extending it.
        if(timeoutJob == null || timeoutJob?.isActive == false) {
            Timber.d("[Writely]timeout started")
            hasError = false
            timeoutJob = scope.launch {
                // A cancel() from another callback interrupts this delay, so the check below is
                // never reached.
                withContext(Dispatchers.IO) {
                    delay(5000L)
                }

                // Still active means no page event cancelled the wait: treat it as a timeout
                if (isActive) {
                    hasError = true
                    listener.onLoadError()
                }
            }
        }
        scope.launch {
            listener.onPageStarted(url.orEmpty())
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val url = request?.url
        val errorCode = error?.errorCode
        val description = error?.description
        Timber.d("[Writely]URL: $url Error code: $errorCode Description: $description")
        super.onReceivedError(view, request, error)

        val path = request?.url?.path
        // A failed favicon request neither marks the page as failed nor stops the timeout.
        if (path != null && path.contains("favicon.ico")) return

        // Set before the cancel so a later onPageFinished skips reporting a finish.
        hasError = true
        timeoutJob?.cancel()
        timeoutJob = null

        scope.launch {
            listener.onReceivedError()
        }
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm)

        // An auth challenge is not treated as a failure: it clears any error and stops the
        // timeout.
        hasError = false
        timeoutJob?.cancel()
        timeoutJob = null

        scope.launch {
            listener.onReceivedHttpAuthRequest()
        }
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
        val url = request.url
        val statusCode = errorResponse.statusCode
        val reasonPhrase = errorResponse.reasonPhrase
        Timber.d("[Writely]URL: $url statusCode: $statusCode reasonPhrase: $reasonPhrase")
        // An HTTP error for a subresource, such as a missing favicon, does not fail the whole page.
        if (!request.isForMainFrame) return

        hasError = true
        timeoutJob?.cancel()
        timeoutJob = null

        scope.launch {
            listener.onReceivedError()
        }
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // A null result lets the WebView load the request itself, and a response serves it from
        // the loader.
        return assetLoader.shouldInterceptRequest(request.url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        Timber.d("[Writely][HtmlBanner] shouldOverrideUrlLoading ${request.url}")
        val url = request.url
        // The interactor decides first, and if it declines, the default decision applies.
        return listener.shouldOverrideUrlLoading(url) || super.shouldOverrideUrlLoading(view, request)
    }

    companion object

}
