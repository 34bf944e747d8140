/*
 * Declares an empty class with no members, state or behavior.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

class HtmlBannerFragmentKt {
}
