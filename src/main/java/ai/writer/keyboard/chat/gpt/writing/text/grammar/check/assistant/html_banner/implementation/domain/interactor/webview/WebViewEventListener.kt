/*
 * Contract between a WebView client and the event pipeline: callbacks go in through these methods
 * and come out as WebViewEvent values on eventFlow.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.WebViewEvent

import android.net.Uri

import kotlinx.coroutines.flow.Flow

interface WebViewEventListener {
    val eventFlow: Flow<WebViewEvent>

    suspend fun onReceivedError()
    suspend fun onLoadError()
    /**
     * Not suspend, so it can answer the WebView immediately with a Boolean.
     */
    fun shouldOverrideUrlLoading(uri: Uri): Boolean
    suspend fun onPageFinished(value: String)
    suspend fun onReceivedHttpAuthRequest()
    suspend fun onPageStarted(value: String)
}
