/*
 * Names the interactor type; it adds nothing to the WebViewEventListener contract it extends.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.interactor.webview

interface WebViewEventInteractor : WebViewEventListener
