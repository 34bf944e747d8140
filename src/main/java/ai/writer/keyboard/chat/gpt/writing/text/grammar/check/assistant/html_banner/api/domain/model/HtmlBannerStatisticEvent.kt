/*
 * Holds one statistic event as a name plus a property map whose key and value types are left
 * unchecked.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model

data class HtmlBannerStatisticEvent(
    val eventName: String,
    val eventProperties: Map<*, *>
)
