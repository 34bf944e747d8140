package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.exception.PurchaseException

/**
 * Result type of an IAP/Subscription purchase attempt.
 * - [Success] wraps the purchased [PurchaseDetails].
 * - [Cancelled] is used when the purchase is cancelled.
 * - [Failure] carries the [PurchaseException] cause.
 */
sealed class PurchaseResult {
    /**
     * As the class is sealed, a when over these three cases needs no else branch.
     */
    data class Success(val product: PurchaseDetails) : PurchaseResult()
    /**
     * Cancelled and Failure carry only the product id, not PurchaseDetails.
     */
    data class Cancelled(val productId: String) : PurchaseResult()
    data class Failure(val productId: String, val exception: PurchaseException) : PurchaseResult()
}
