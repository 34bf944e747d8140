/*
 * Minimal product record: an id with revenue and currency, both stored as strings.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing

data class ProductBriefDetails(
    val productId: String,
    val revenue: String,
    val currency: String,
)
