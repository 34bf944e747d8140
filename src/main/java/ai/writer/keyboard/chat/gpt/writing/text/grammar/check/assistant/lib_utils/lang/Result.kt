/*
 * Runs block as an async child of the given scope and converts its outcome into a Result. A
 * failure to start, or any Exception from await (cancellation included), becomes Result.failure.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.lang

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

suspend inline fun <R> runCatchingAsync(scope: CoroutineScope, crossinline block: suspend () -> R): Result<R> {
    val result: Deferred<R>
    try {
        result = scope.async {
            block()
        }
    } catch(e: Exception) {
        return Result.failure(e)
    }
    return try {
        Result.success(result.await())
    } catch(e: Exception) {
        Result.failure(e)
    }
}
