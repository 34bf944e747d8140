/*
 * Open unchecked exception that carries an optional message and always passes a null cause.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.exception

open class HtmlBannerBaseException(
    message: String? = null,
) : RuntimeException(message, null)
