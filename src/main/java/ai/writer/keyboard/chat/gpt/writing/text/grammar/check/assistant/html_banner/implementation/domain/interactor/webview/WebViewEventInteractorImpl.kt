/*
 * Turns WebView callbacks into WebViewEvent values on one shared flow exposed as eventFlow. The
 * suspend callbacks emit directly. shouldOverrideUrlLoading must return at once, so it checks the
 * URI synchronously and emits from a main-scope coroutine. Only URIs whose scheme or authority
 * matches allowedHosts become OnPageCallback events.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.datasource.BannerDataDataSource
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.WebViewEvent

import android.net.Uri

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class WebViewEventInteractorImpl(
    private val bannerDataDataSource: BannerDataDataSource
) : WebViewEventInteractor {

    private val allowedHosts = listOf(
        "callquietly://",
        "callback.io",
        "callquietly.io"
    )

    private val scope = MainScope()
    /**
     * With no replay and no buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until each active collector takes it.
     */
    private val events = MutableSharedFlow<WebViewEvent>()
    override val eventFlow: Flow<WebViewEvent> = events.asSharedFlow()

    override suspend fun onReceivedError() {
        events.emit(WebViewEvent.OnReceivedError)
    }

    override suspend fun onLoadError() {
        events.emit(WebViewEvent.OnLoadError)
    }

    // Callback URLs from the banner page are intercepted and forwarded as events.
    override fun shouldOverrideUrlLoading(uri: Uri): Boolean {
        var scheme = uri.scheme ?: ""
        var authority = uri.authority ?: ""
        return if (isAllowedCallback(scheme, authority)) {
            scope.launch {
                events.emit(WebViewEvent.OnPageCallback(uri))
            }
            // True reports the URL as handled here; false leaves it to the caller.
            true
        } else {
            false
        }
    }

    private fun isAllowedCallback(scheme: String, authority: String): Boolean =
        allowedHosts.any { allowed ->
            if (allowed.endsWith("://")) {
                scheme.isNotEmpty() && allowed.equals("$scheme://", ignoreCase = true)
            } else {
                authority.isNotEmpty() && allowed.equals(authority, ignoreCase = true)
            }
        }

    override suspend fun onPageFinished(value: String) {
        events.emit(WebViewEvent.OnPageFinished(value))
    }

    override suspend fun onReceivedHttpAuthRequest() {
        events.emit(WebViewEvent.OnReceivedHttpAuthRequest)
    }

    override suspend fun onPageStarted(value: String) {
        events.emit(WebViewEvent.OnPageStarted(value))
    }
}
