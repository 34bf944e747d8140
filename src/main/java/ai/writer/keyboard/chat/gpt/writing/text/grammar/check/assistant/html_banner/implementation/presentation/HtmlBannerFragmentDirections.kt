/*
 * Defines no navigation actions; it cannot be instantiated, companion empty.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

class HtmlBannerFragmentDirections private constructor() {
    companion object
}
