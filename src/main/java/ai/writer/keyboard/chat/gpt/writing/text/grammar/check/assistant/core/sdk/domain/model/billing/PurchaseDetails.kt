/*
 * Holds completed purchase data; every field is a string, and only purchaseToken and orderId may
 * be null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing

data class PurchaseDetails(
    val sku: String,
    val revenue: String,
    val currency: String,
    val originalJson: String,
    val skuType: String,
    val price: String,
    val purchaseToken: String?,
    val orderId: String?,
)
