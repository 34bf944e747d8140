/*
 * Closed set of web view events: page start and finish carry a nullable string, the callback a
 * nullable Uri, and the other three nothing.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.webview

import android.net.Uri

sealed interface WebViewEvent {

    data class OnPageStarted(val value: String?) : WebViewEvent

    data class OnPageFinished(val value: String?) : WebViewEvent

    object OnReceivedHttpAuthRequest : WebViewEvent

    object OnLoadError : WebViewEvent

    object OnReceivedError : WebViewEvent

    data class OnPageCallback(val uri: Uri?) : WebViewEvent

}
