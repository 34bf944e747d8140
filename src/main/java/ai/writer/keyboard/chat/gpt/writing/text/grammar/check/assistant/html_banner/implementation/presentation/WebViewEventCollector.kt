/*
 * Collects web view events from a flow and routes each one to the banner view model. Load failures
 * and finished pages go to view model handlers, and page starts are only logged. Callback URIs
 * sent by the banner page are matched by substring to a WebCallbackType, which then drives a
 * close, purchase, statistic or link-open action. Most of these actions launch work in the view
 * model scope, and purchase and link callbacks also post an event to the view model. Emit
 * therefore returns without waiting for the launched work.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.htmlbanner.HtmlBannerAmplitudeEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStatisticEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.WebCallbackType
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.WebViewEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

internal class WebViewEventCollector(private val model: HtmlBannerViewModel) :
    FlowCollector<WebViewEvent> {

    override suspend fun emit(event: WebViewEvent) {
        when (event) {
            is WebViewEvent.OnReceivedError, is WebViewEvent.OnReceivedHttpAuthRequest -> {
                // Error and HTTP auth request events share this path and run directly in the
                // collector's coroutine, unlike the launched branches below.
                model.onReceivedError()
            }

            is WebViewEvent.OnLoadError -> {
                Timber.d("[Writely][HtmlBanner] onLoadError")
                // Launched on the IO dispatcher in viewModelScope, so emit returns at once and the
                // job is tied to the view model scope, not the collector.
                model.viewModelScope.launch(model.dispatcherProvider.io) { model.onLoadError() }
            }

            is WebViewEvent.OnPageFinished -> {
                val url = event.value
                // Same pattern as the load error branch: onPageFinished receives the finished url
                // on the IO dispatcher.
                model.viewModelScope.launch(model.dispatcherProvider.io) { model.onPageFinished(url) }
            }

            is WebViewEvent.OnPageStarted -> {
                val url = event.value
                Timber.d("[Writely][HtmlBanner] onPageStarted $url")
            }

            is WebViewEvent.OnPageCallback -> {
                val uri: Uri = event.uri
                Timber.d("[Writely][HtmlBanner] onPageCallback uri=$uri")

                // Maps the callback URI sent by the banner page to the requested action
                val type = uri.takeIf {
                    it.toString()
                        .contains("callquietly://callquietly.io/productIds") ||
                            it.toString()
                                .contains("http://callquietly.io/statistic") ||
                            it.toString()
                                .contains("callquietly://statistic") ||
                            it.toString()
                                .contains("http://callquietly.io/getpremium/") ||
                            it.toString()
                                .contains("http://callback.io/close") ||
                            it.toString()
                                .contains("http://callquietly.io/url/open?path=")
                }?.let {
                    // Checks run top to bottom and the first hit wins, so a URI holding both the
                    // productIds and getpremium markers becomes ProductIds; both statistic forms
                    // map to Statistic.
                    when {
                        it.toString().contains("callquietly://callquietly.io/productIds") -> WebCallbackType.ProductIds
                        it.toString().contains("http://callquietly.io/statistic") -> WebCallbackType.Statistic
                        it.toString().contains("callquietly://statistic") -> WebCallbackType.Statistic
                        it.toString().contains("http://callquietly.io/getpremium/") -> WebCallbackType.GetSubscription
                        it.toString().contains("http://callback.io/close") -> WebCallbackType.Close
                        it.toString().contains("http://callquietly.io/url/open?path=") -> WebCallbackType.OpenLink
                        else -> null
                    }
                }

                type?.let {
                    Timber.d("[Writely][HtmlBanner] onPageCallback type=${it.name}")
                    when (it) {
                        WebCallbackType.Close -> {
                            Timber.d("[Writely][HtmlBanner] proceed Close")
                            // No dispatcher is given, so viewModelScope's default is used and emit
                            // does not wait for proceedClose.
                            model.viewModelScope.launch {
                                proceedClose(model)
                            }
                        }

                        WebCallbackType.GetSubscription -> {
                            // The product id is the last path segment: path /getpremium/pro_year
                            // gives pro_year, while a trailing slash or a null path gives an empty
                            // id.
                            val productId = uri.path.orEmpty().split("/").last()
                            model.viewModelScope.launch {
                                proceedGetSubscription(model)
                            }
                            // Launch returns at once, so this post goes out without waiting for
                            // proceedGetSubscription.
                            model.post(HtmlBannerViewModel.Event.BuyProductById(productId))
                        }

                        WebCallbackType.Statistic -> {
                            // Stays empty when event_name is absent, and that empty name is still
                            // tracked.
                            var eventName = ""
                            // Only the first param value is read here: banner_id:abc&x yields abc,
                            // while a first value not starting with banner_id, ignoring case,
                            // yields null and no statistic work is launched.
                            val paramValue = uri.getQueryParameter("param")
                            val paramName = paramValue?.let {
                                if (it.startsWith("banner_id", true)) {
                                    it.substringAfter("banner_id:").substringBefore("&")
                                } else {
                                    null
                                }
                            }
                            paramName?.let {
                                model.viewModelScope.launch {
                                    proceedGetStatistic(model, it)
                                }
                            }

                            uri.getQueryParameter("event_name")?.let {
                                eventName = it
                            }

                            // Each param value splits at its first colon, so placement:top becomes
                            // placement to top; a value with no colon maps to itself on both
                            // sides, and a repeated key keeps its last value.
                            var parameters: Map<String, String> =
                                uri.getQueryParameters("param").associateTo(HashMap<String, String>()) { param ->
                                    param.substringBefore(":") to
                                            param.substringAfter(":")
                                }

                            val event =
                                HtmlBannerStatisticEvent(
                                    eventName,
                                    parameters,
                                )

                            // Logged before placement is added, so this line never shows the
                            // placement entry.
                            Timber.d("[Writely][HtmlBanner] onStatisticEvent $event")

                            // Only banner_shown gets placement, written into a copy of the map; it
                            // replaces any placement sent in the params.
                            if (eventName == "banner_shown") {
                                parameters = parameters.toMutableMap().apply {
                                    put("placement", model.bannerPlacement.snEventName)
                                }
                            }

                            val analyticEvent =
                                HtmlBannerAmplitudeEvent(
                                    eventName,
                                    parameters,
                                )

                            model.analyticInteractor.track(
                                analyticEvent,
                            )
                        }

                        WebCallbackType.ProductIds -> {

                        }

                        WebCallbackType.OpenLink -> {
                            Timber.d("[Writely][HtmlBanner] proceed openLink ${uri}")
                            model.viewModelScope.launch {
                                proceedOpenLink(model, href = uri)
                            }
                            val deepLinkOrPath =
                                uri.toString().substringAfter("http://callquietly.io/url/open?path=")
                            model.post(HtmlBannerViewModel.Event.OpenInBrowser(deepLinkOrPath))
                        }
                    }
                }
            }
        }
    }
}
