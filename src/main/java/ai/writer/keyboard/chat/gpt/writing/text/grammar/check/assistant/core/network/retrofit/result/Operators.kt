/*
 * Maps a success value into Success.Value, dropping HTTP details and passing failures through.
 * Mapping Empty throws.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result

inline fun <T, R> ApiResult<T>.map(
  crossinline transform: (T) -> R,
): ApiResult<R> =
  when (val result = this) {
    is ApiResult.Success -> ApiResult.Success.Value(transform(result.value))
    is ApiResult.Failure<*> -> result
  }
