package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.OpenAiPresetsModel

/**
 * FIREBASE REMOTE CONFIG ENTRIES
 */
interface RemoteConfigSharedPreferenceQueries {
    
    /**
     * Suspends and returns one nullable model, so callers must handle null.
     */
    suspend fun observeOpenAiPresets(): OpenAiPresetsModel?
    
}
