/*
 * Models purchase state as three closed cases, so a when over it needs no else branch.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.billing.PurchaseDetails

sealed interface PurchasesState {
    
    data object Initial : PurchasesState
    
    data object Error : PurchasesState
    
    /**
     * Only this case carries data.
     */
    data class Purchases(val list: List<PurchaseDetails>) : PurchasesState
    
}
