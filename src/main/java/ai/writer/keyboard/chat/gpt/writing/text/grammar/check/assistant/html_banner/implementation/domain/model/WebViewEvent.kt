/*
 * Closed set of WebView events for exhaustive when-expressions: the objects carry no data, while
 * the data classes carry the callback URI or the page string passed to the listener.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model

import android.net.Uri

sealed interface WebViewEvent {

    object OnReceivedError : WebViewEvent
    object OnLoadError : WebViewEvent
    data class OnPageCallback(val uri: Uri) : WebViewEvent
    data class OnPageFinished(val value: String) : WebViewEvent
    object OnReceivedHttpAuthRequest : WebViewEvent
    data class OnPageStarted(val value: String) : WebViewEvent
}
