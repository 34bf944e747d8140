/*
 * Declares a suspending refresh and a synchronous getter that returns the variant as a plain
 * String.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.abtest

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.AppVersion

interface ABTestInteractor {
    
    suspend fun refresh()
    
    fun getVariant(): String
    
    companion object {
        
        /**
         * A shared AppVersion constant, reachable through the companion without an instance.
         */
        val defaultVersion = AppVersion(1, 1)
        
    }
    
}
