/*
 * Records one past purchase with a numeric id, product, token and raw JSON; only developerPayload
 * may be null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing

data class PurchaseHistoryRecord(
    val id: Long,
    val productId: String,
    val purchaseToken: String,
    val originalJson: String,
    val developerPayload: String?
)
