package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

/**
 * Page load errors the WebView reports to its listener.
 */
internal interface WebViewListener {
    fun onReceivedError()
}
