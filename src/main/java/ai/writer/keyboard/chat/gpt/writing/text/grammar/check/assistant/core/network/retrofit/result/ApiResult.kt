/*
 * Models a call's outcome as Success or Failure, both sealed, so a when over them is exhaustive.
 * Success is Empty, Value or HttpResponse, which also keeps the status and URL. Failure wraps any
 * Throwable or this package's HttpException.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result

sealed class ApiResult<out T> {

  sealed class Success<T> : ApiResult<T>() {

    abstract val value: T

    override fun toString(): String =
      "Success($value)"

    /**
     * Reading value throws IllegalStateException, so check for Empty first; map on Empty throws as
     * well. Its own toString avoids the value read in Success.toString.
     */
    object Empty : Success<Nothing>() {

      override val value: Nothing
        get() = throw IllegalStateException("No value")

      override fun toString(): String =
        "Success"
    }

    class Value<T>(
      override val value: T,
    ) : Success<T>()

    class HttpResponse<T>(
      val statusMessage: String?,
      val statusCode: Int,
      val url: String?,
      override val value: T,
    ) : Success<T>(), ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.HttpResponse {

      /**
       * Equality and hash cover all four fields, so the same body with code 200 and code 201 gives
       * unequal results.
       */
      override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is ApiResult.Success.HttpResponse<*>) {
          return false
        }
        if (value != other.value) {
          return false
        }
        if (statusCode != other.statusCode) {
          return false
        }
        if (statusMessage != other.statusMessage) {
          return false
        }
        if (url != other.url) {
          return false
        }
        return true
      }

      override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = result * 31 + statusCode.hashCode()
        result = result * 31 + (statusMessage?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String =
        "HttpResponse(value=$value, statusCode=$statusCode, statusMessage=$statusMessage, url=$url)"
    }
  }

  /**
   * Extending ApiResult<Nothing> lets a Failure stand for any ApiResult<T>, so map returns it
   * unchanged.
   */
  sealed class Failure<out E : Throwable>(
    open val cause: E?,
  ) : ApiResult<Nothing>() {

    class Error(
      val error: Throwable,
    ) : Failure<Throwable>(error) {

      override val cause: Throwable
        get() = error
    }

    /**
     * Null goes to the constructor, but cause is overridden, so it still returns httpException.
     */
    class HttpError(
      val httpException: HttpException,
    ) : Failure<HttpException>(null), HttpResponse {

      override val cause: HttpException
        get() = httpException
    }

    final override fun toString(): String =
      "Failure($cause)"

  }

}
