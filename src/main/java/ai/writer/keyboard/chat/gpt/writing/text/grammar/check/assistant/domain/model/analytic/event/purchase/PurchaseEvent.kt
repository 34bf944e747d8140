package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.purchase

// Common event without Analytic implementation
data class PurchaseEvent(
    val productId: String = "",
    val skuType: String = "",
    val revenue: Float = 0f,
    val currency: String = "",
    val orderId: String? = null,
)
