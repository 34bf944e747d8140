package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing

/**
 * Model representing a subscription product.
 *
 * @property productId Store product identifier.
 * @property offerToken If available.
 */
data class Subscription(
    val productId: String,
    val formattedPrice: String,
    val offerToken: String?,
)
