/*
 * Holds one purchase record: product, token, numeric id, raw JSON and an optional payload, with
 * custom hashing and a custom text form.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model

data class PurchaseHistoryRecord(
    val productId: String,
    val purchaseToken: String,
    val recordId: Long,
    val originalJson: String,
    val developerPayload: String?,
) {
    // The record id comes first when hashing and printing.
    override fun hashCode(): Int {
        // The data class equals still compares all five properties, and this hash uses the same
        // five, so equal records hash equally; a null developerPayload contributes 0.
        var result = recordId.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + purchaseToken.hashCode()
        result = 31 * result + originalJson.hashCode()
        result = 31 * result + (developerPayload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PurchaseHistoryRecord(id=$recordId, productId=$productId, purchaseToken=$purchaseToken, " +
            "originalJson=$originalJson, developerPayload=$developerPayload)"
}
