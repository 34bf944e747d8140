/*
 * Holds one stored purchase record, whose developer payload may be null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.purchasehistory

data class PurchaseHistoryRecord(
    val id: Long,
    val productId: String,
    val purchaseToken: String,
    val originalJson: String,
    val developerPayload: String?,
)
