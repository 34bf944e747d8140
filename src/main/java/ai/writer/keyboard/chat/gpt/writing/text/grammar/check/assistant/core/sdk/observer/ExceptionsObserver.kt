/*
 * Gathers coroutine failures and directly emitted values into one hot shared flow that any number
 * of collectors can observe. A handler built by createExceptionHandler first runs doOnError
 * synchronously, then emits on a main-thread scope. When an onHandled action was given, it wraps
 * the error in CompoundException. emit and emitException push values directly from a suspending
 * caller.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ExceptionsObserver : ExceptionsFlow, ExceptionsEmitter {

    /**
     * Nothing here cancels this scope, so emits launched from a handler still run after the failed
     * coroutine has ended.
     */
    private val scope = MainScope()

    /**
     * The flow has no replay and no buffer. emit suspends until every current subscriber has
     * received the value, and a value emitted while nobody is collecting is dropped.
     */
    private val exceptions: MutableSharedFlow<Throwable> = MutableSharedFlow()

    /**
     * The read-only view stops collectors from emitting into the flow.
     */
    override val flow: Flow<Throwable>
        get() = exceptions.asSharedFlow()

    override fun createExceptionHandler(
        doOnError: () -> Unit,
        onHandled: (() -> Unit)?
    ): CoroutineExceptionHandler {
        return object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                doOnError.invoke()
                // handleException is not a suspending function, so the suspending emit has to run
                // inside a launched coroutine.
                scope.launch {
                    onHandled?.let {
                        // For example, a handler built with a retry lambda gives collectors
                        // CompoundException(exception, retry); without onHandled they receive the
                        // bare exception.
                        exceptions.emit(CompoundException(exception, it))
                    } ?: exceptions.emit(exception)
                }
            }
        }
    }

    override suspend fun emitException(exception: Exception) {
        return exceptions.emit(exception)
    }

    override suspend fun emit(value: Throwable) {
        exceptions.emit(value)
    }
}
