package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

/**
 * Declares no members, so implementing it requires no methods.
 */
internal interface WebViewListener {
}
