/*
 * Handles uncaught coroutine exceptions by logging them at debug level through Timber, with
 * nothing rethrown.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.billing

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * The caller chooses the context key this element is stored under.
 */
class BillingCoroutineExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
    }
}
