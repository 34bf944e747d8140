/*
 * Exposes three coroutine dispatchers through an interface; implementers supply only the three
 * abstract properties, and every short property and function just forwards to one of them.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

interface DispatcherProvider {
    val ioDispatcher: CoroutineDispatcher
    val mainDispatcher: MainCoroutineDispatcher
    val defaultDispatcher: CoroutineDispatcher

    val io: CoroutineDispatcher get() = ioDispatcher
    val main: MainCoroutineDispatcher get() = mainDispatcher
    val default: CoroutineDispatcher get() = defaultDispatcher

    fun io(): CoroutineDispatcher = ioDispatcher
    fun main(): MainCoroutineDispatcher = mainDispatcher
    /**
     * Despite its name, this returns the default dispatcher, not the IO one.
     */
    fun background(): CoroutineDispatcher = defaultDispatcher
}
