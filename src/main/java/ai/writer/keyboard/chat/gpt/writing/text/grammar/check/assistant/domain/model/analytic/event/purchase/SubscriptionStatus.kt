/*
 * Maps subscription state to the string slugs "0", "1" and "none".
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase

enum class SubscriptionStatus(val slug: String) {
    INACTIVE("0"),
    ACTIVE("1"),
    UNKNOWN("none")
}
