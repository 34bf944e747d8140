package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config

interface RemoteConfigInteractor : RemoteConfigSharedPreferenceQueries {
    
    /**
     * Асинхронно актуализирует данные конфигурации
     */
    suspend fun fetchAndActivate()
    
    /**
     * Асинхронно обновляет данные конфигурации
     */
    suspend fun refreshConfig()
    
    /**
     * Nullable result, so callers need a path for a missing count.
     */
    fun getKeyboardAIFreeUsageCount(): Int
    
}
