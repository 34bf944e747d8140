package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing

/**
 * Only Success lets the purchase go ahead. ServiceError keeps the billing response code.
 */
sealed interface LaunchBillingResult {
    
    /**
     * Покупка успешно будет проведена.
     */
    data object Success : LaunchBillingResult
    
    /**
     * Покупка не будет проведена.
     */
    data class ServiceError(val responseCode: Int) : LaunchBillingResult
    
    /**
     * Покупка не будет проведена.
     */
    data object ProductNotFound : LaunchBillingResult
    
}
