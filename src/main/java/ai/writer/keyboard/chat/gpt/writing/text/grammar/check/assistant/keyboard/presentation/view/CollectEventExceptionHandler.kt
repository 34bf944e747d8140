/*
 * Coroutine exception handler that only logs each uncaught exception through Timber; it sits in a
 * context under the key given to the constructor, so coroutines use it as their handler only when
 * that key is CoroutineExceptionHandler.Key.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

internal class CollectEventExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) =
        Timber.e(exception)
}
