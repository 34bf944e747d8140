/*
 * Declares the write side: emit pushes a T, and emitException pushes an Exception.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

interface FlowObserverEmitter<T> {

    suspend fun emitException(exception: Exception)

    suspend fun emit(value: T)
}
