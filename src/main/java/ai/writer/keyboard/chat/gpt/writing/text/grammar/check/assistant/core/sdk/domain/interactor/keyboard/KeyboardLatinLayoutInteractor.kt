/*
 * Declares the contract for keyboard Latin layouts: a Flow of the layout list for observers, plus
 * suspending calls that save a given list and load layouts.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import kotlinx.coroutines.flow.Flow

interface KeyboardLatinLayoutInteractor {
    fun getLayoutFlow(): Flow<List<KeyboardLatinLayout>>
    suspend fun saveLayouts(layouts: List<KeyboardLatinLayout>)
    suspend fun loadLatinLayouts()
}
