/*
 * Serializes suspending access to one wrapped value: withLock runs each action under a Mutex, one
 * caller at a time.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GuardedByLock<T : Cloneable>(val wrapped: T) {

    private val mutex = Mutex()

    suspend fun <R> withLock(action: suspend (T) -> R): R = mutex.withLock {
        action(wrapped)
    }
}
