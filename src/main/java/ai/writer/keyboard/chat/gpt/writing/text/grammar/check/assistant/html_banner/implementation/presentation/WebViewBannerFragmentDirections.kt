/*
 * Declares a class with no members except an empty companion object.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

class WebViewBannerFragmentDirections {
    companion object
}
