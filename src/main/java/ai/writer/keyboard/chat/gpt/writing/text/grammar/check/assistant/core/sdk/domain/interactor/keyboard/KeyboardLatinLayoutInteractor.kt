package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import kotlinx.coroutines.flow.Flow

interface KeyboardLatinLayoutInteractor {
    /**
     * The Flow itself is nullable, so callers must check for null before collecting.
     */
    fun getAll(): Flow<List<String>>?

    /** The Latin layouts (QWERTY, QWERTZ, AZERTY); the chosen one is enabled. */
    fun getLayoutFlow(): Flow<List<KeyboardLatinLayout>>
    suspend fun saveLayouts(layouts: ArrayList<String>)
    suspend fun loadLatinLayouts()
}
