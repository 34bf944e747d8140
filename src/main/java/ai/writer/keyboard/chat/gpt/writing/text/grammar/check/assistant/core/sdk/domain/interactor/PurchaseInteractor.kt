package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor

interface PurchaseInteractor {
    /**
     * The result is typed Any, so callers must check its type themselves.
     */
    suspend fun restorePurchases(): Any
}
