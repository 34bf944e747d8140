/*
 * Declares how coroutine exception handlers are created for an emitter of Throwable values.
 * defaultExceptionHandler, getExceptionHandler and getErrorHandler all delegate to
 * createExceptionHandler in the end.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

import kotlinx.coroutines.CoroutineExceptionHandler

interface ExceptionsEmitter : FlowObserverEmitter<Throwable> {

    /**
     * doOnError defaults to a no-op and onHandled defaults to null, which in ExceptionsObserver
     * means the raw exception is emitted without wrapping.
     */
    fun createExceptionHandler(
        doOnError: () -> Unit = { },
        onHandled: (() -> Unit)? = null
    ): CoroutineExceptionHandler

    fun defaultExceptionHandler(): CoroutineExceptionHandler =
        createExceptionHandler()

    fun getExceptionHandler(
        doOnError: () -> Unit = { },
        onHandled: (() -> Unit)? = null
    ): CoroutineExceptionHandler = createExceptionHandler(doOnError, onHandled)

    /**
     * This is the same as calling createExceptionHandler with both defaults.
     */
    fun getErrorHandler(): CoroutineExceptionHandler = defaultExceptionHandler()
}
