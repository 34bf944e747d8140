/*
 * Turns a throwing action into a plain value. On an Exception, a new Exception carrying the
 * caller's message is sent to Timber and printed, then a fallback is returned: either the given
 * alt/default or null. Every alias at the bottom delegates to wrapError or wrapErrorOrNull, so
 * logging and fallback behave the same through any of them.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang

import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any Exception from action other than a cancellation is wrapped with message, logged and replaced
 * by alt; an Error or a cancellation still propagates.
 */
suspend fun <R> wrapAsyncError(message: String, alt: R, action: suspend () -> R): R {
    try {
        return action()
    } catch(e: CancellationException) {
        throw e
    } catch(e: Exception) {
        with(Exception(message, e)) {
            Timber.e(this)
            printStackTrace()
        }
    }
    return alt
}

fun <R> wrapError(message: String, alt: R, action: () -> R): R {
    try {
        return action()
    } catch(e: Exception) {
        with(Exception(message, e)) {
            Timber.e(this)
            printStackTrace()
        }
    }
    return alt
}

fun <R> wrapErrorOrNull(message: String, action: () -> R): R? {
    try {
        return action()
    } catch(e: Exception) {
        with(Exception(message, e)) {
            Timber.e(this)
            printStackTrace()
        }
        return null
    }
}

fun <R> wrapError(message: String, action: () -> R): R? = wrapErrorOrNull(message, action)

fun <R> runCatchingOrNull(message: String, action: () -> R): R? = wrapErrorOrNull(message, action)

fun <R> runCatchingOrDefault(message: String, default: R, action: () -> R): R = wrapError(message, default, action)

fun <R> unwrapOrReport(message: String, default: R, action: () -> R): R = wrapError(message, default, action)

fun <R> catchError(message: String, default: R, action: () -> R): R = wrapError(message, default, action)

fun <R> runWrapped(message: String, action: () -> R): R? = wrapErrorOrNull(message, action)

fun <R> wrapErrors(message: String, action: () -> R): R? = wrapErrorOrNull(message, action)
