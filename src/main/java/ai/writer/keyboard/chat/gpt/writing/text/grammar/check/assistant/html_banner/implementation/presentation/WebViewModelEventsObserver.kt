/*
 * Turns raw web view events into actions on the HTML banner view model. One suspending collector
 * reads the events stream and, for each event type, updates page state, reports an error or parses
 * a callback URL sent by the page. Callback URLs are sorted by prefix into a callback type. Each
 * type then emits a view model signal in the view model scope, calls the purchase listener or asks
 * the view to load a new URL. The isNewFlow flag changes two branches: it suppresses load-error
 * emission and resets the model before a finished page is recorded.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStatisticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.WebCallbackType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.WebViewEvent

import android.net.Uri

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import timber.log.Timber

internal class WebViewModelEventsObserver(
    private val viewModel: WebViewModel,
) {

    /**
     * Suspends for as long as the events flow keeps emitting, handling events one at a time in
     * arrival order, so callers run it inside a coroutine they can cancel.
     */
    suspend fun observe() {
        viewModel.webViewEventsProvider.events()
            .collect { event ->
                when (event) {
                    is WebViewEvent.OnReceivedError -> viewModel.handleError()
                    is WebViewEvent.OnLoadError -> {
                        Timber.d("HtmlBanner onLoadError")
                        // In the new flow a load error is only logged; otherwise the error is
                        // emitted from a separate coroutine so that collection is not held up.
                        if (!viewModel.isNewFlow) {
                            viewModel.viewModelScope.launch {
                                viewModel.emitLoadError()
                            }
                        }
                    }
                    is WebViewEvent.OnPageFinished -> {
                        val url = event.url
                        Timber.d("HtmlBanner onPageFinished $url")
                        // In the new flow, reset runs before the finished URL is recorded in
                        // state.
                        if (viewModel.isNewFlow) {
                            viewModel.reset()
                        }
                        viewModel.updateState(viewModel.viewModelScope) {
                            it.onPageFinished(url)
                        }
                        // Once the state records the finished page, the view is asked for its
                        // inject data.
                        viewModel.sendEvent(WebViewModel.Event.GetInjectDataWebView())
                    }
                    is WebViewEvent.OnPageStarted -> {
                        val url = event.url
                        Timber.d("HtmlBanner onPageStarted $url")

                        viewModel.updateState(viewModel.viewModelScope) {
                            it.onPageStarted()
                        }
                    }
                    is WebViewEvent.OnPageCallback -> {
                        val uri = event.uri
                        Timber.d("HtmlBanner onPageCallback Uri: $uri")

                        val link = uri.toString()
                        // Prefixes are checked in order and the first match wins; a URL that
                        // matches none leaves the type null and is reported as an error state
                        // event further down.
                        val type = when {
                            link.startsWith("callquietly://callquietly.io/productIds") -> {
                                WebCallbackType.ProductIds
                            }
                            link.startsWith("""http://callquietly.io/statistic""") || link.startsWith("""callquietly://statistic""") -> WebCallbackType.Statistic
                            link.startsWith("http://callquietly.io/getpremium/") -> WebCallbackType.GetSubscription
                            link.startsWith("http://callback.io/close") -> WebCallbackType.Close
                            link.startsWith("http://callquietly.io/url/open?path=") -> WebCallbackType.OpenLink
                            else -> null
                        }
                        if (type != null) {
                            Timber.d("HtmlBanner onPageCallback ${type.name}")
                            when (type) {
                                WebCallbackType.Close -> {
                                    // Reset finishes before the close signal is launched, so
                                    // anything that reacts to the close signal runs after the
                                    // reset.
                                    viewModel.reset()
                                    viewModel.viewModelScope.launch {
                                        viewModel.emitClose()
                                    }
                                }
                                WebCallbackType.GetSubscription -> {
                                    // The product id is the last path segment, so a path ending in
                                    // getpremium/abc gives abc; a null path or a trailing slash
                                    // gives an empty id.
                                    val id = uri.path.orEmpty().split("/").last()
                                    viewModel.viewModelScope.launch {
                                        viewModel.emitGetSubscription(id)
                                    }
                                    // This listener call runs at once, so it can happen before the
                                    // launched emission above.
                                    viewModel.purchaseListener().onGetSubscription(id, viewModel.state.placement)
                                }
                                WebCallbackType.Statistic -> {
                                    // Uses the first param value only if it mentions banner_id in
                                    // any letter case, and takes the text between banner_id: and
                                    // the next ampersand; for param banner_id:42&x=1 this gives
                                    // 42.
                                    val bannerId = uri.getQueryParameter("param")
                                        .takeIf { it?.contains("banner_id", ignoreCase = true) == true }
                                        ?.substringAfter("banner_id:")
                                        ?.substringBefore("&")

                                    if (bannerId != null) {
                                        viewModel.viewModelScope.launch {
                                            viewModel.loadBannerStatistic(bannerId)
                                        }
                                    }
                                    val statisticEventName = uri.getQueryParameter("event_name").orEmpty()
                                    // Each param value becomes a map entry split at its first
                                    // colon, so banner_id:42 maps banner_id to 42, while a value
                                    // with no colon maps to itself. A repeated key keeps its last
                                    // value, and a missing event_name becomes an empty string.
                                    val statisticEvent = HtmlBannerStatisticEvent(
                                        statisticEventName,
                                        uri.getQueryParameters("param")
                                            .associateTo(HashMap()) { param ->
                                                param.substringBefore(":") to param.substringAfter(":", param)
                                            }
                                    )
                                    viewModel.purchaseListener().onStatisticEvent(statisticEvent)
                                }
                                WebCallbackType.OpenLink -> {
                                    Timber.d("HtmlBanner proceed openLink $uri")
                                    viewModel.viewModelScope.launch {
                                        viewModel.emitOpenLink(uri)
                                    }

                                    // The target is the raw rest of the string after the open-link
                                    // prefix, with no URL decoding.
                                    val path = uri.toString().substringAfter("http://callquietly.io/url/open?path=")
                                    // Only absolute http or https targets with a host are loaded
                                    // in the web view; other schemes are logged and dropped, but
                                    // the open-link signal above is still emitted.
                                    if (isWebUrl(path)) {
                                        viewModel.sendEvent(WebViewModel.Event.LoadUrl(path))
                                    } else {
                                        Timber.d("HtmlBanner openLink skipped for unsupported scheme")
                                    }
                                }
                                else -> Unit
                            }
                        } else {
                            // A callback URL that matches no known prefix is reported to the
                            // purchase listener as an error state event.
                            viewModel.purchaseListener().onStateEvent(HtmlBannerStateEvent.Error)
                        }
                    }
                    is WebViewEvent.OnReceivedHttpAuthRequest -> {
                        viewModel.handleError()
                    }
                    else -> Unit
                }
            }
    }

    /**
     * Parses the string with Uri and accepts it only when the scheme is http or https, ignoring
     * case, and the host is non-empty; a relative path has no scheme and returns false.
     */
    private fun isWebUrl(url: String): Boolean {
        val parsed = Uri.parse(url)
        val scheme = parsed.scheme ?: return false
        val isHttp = scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
        return isHttp && !parsed.host.isNullOrEmpty()
    }
}
