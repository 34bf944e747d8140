package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor

interface PurchaseInteractor {
    /**
     * True when an active subscription is stored.
     */
    suspend fun restorePurchases(): Boolean
}
