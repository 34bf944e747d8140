package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Callers take dispatchers from here instead of reading Dispatchers directly.
 */
interface DispatcherProvider {
    fun getIoDispatcher(): CoroutineDispatcher
    fun getMainDispatcher(): MainCoroutineDispatcher
    fun getDefaultDispatcher(): CoroutineDispatcher
}
