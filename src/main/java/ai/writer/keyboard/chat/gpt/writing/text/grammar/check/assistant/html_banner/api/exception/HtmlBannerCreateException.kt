/*
 * Subclass of the base banner exception that is always created without a message.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.exception

class HtmlBannerCreateException : HtmlBannerBaseException()
