/*
 * Declares one suspending query that returns an OpenAiPresetsModel; RemoteConfigInteractor extends
 * this interface.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.OpenAiPresetsModel

/**
 * FIREBASE REMOTE CONFIG ENTRIES
 */
interface RemoteConfigSharedPreferenceQueries {
    
    /**
     * Suspends, so it must run inside a coroutine.
     */
    suspend fun getOpenAiPresets(): OpenAiPresetsModel
    
}
