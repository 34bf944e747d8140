/*
 * Wraps a Retrofit call so every outcome reaches the caller as a successful Response holding an
 * ApiResult. The inner call is enqueued with ApiResultCallback, which converts the result and then
 * reports it against the wrapping call rather than the inner one.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

internal class ApiResultCall<T>(
  proxy: Call<T>,
) : CallDelegate<T, ApiResult<T>>(proxy) {

  override fun enqueueCallback(callback: Callback<ApiResult<T>>) {
    proxy.enqueue(ApiResultCallback(this, callback))
  }

  override fun cloneCall(): Call<ApiResult<T>> =
    ApiResultCall(proxy.clone())

  class ApiResultCallback<T>(
    val proxy: ApiResultCall<T>,
    val callback: Callback<ApiResult<T>>,
  ) : Callback<T> {

    override fun onResponse(
      call: Call<T>,
      response: Response<T>,
    ) {
      val rawResponse = response.raw()
      // isSuccessful covers codes 200 to 299. The body may be null, for example on 204, and is
      // cast without a check.
      val result = if (rawResponse.isSuccessful) {
        ApiResult.Success.HttpResponse(
          rawResponse.message,
          rawResponse.code,
          call.request().url.toString(),
          response.body() as T,
        )
      } else {
        // Neither the status code nor the error body is kept here; the new HttpException has no
        // cause.
        ApiResult.Failure.HttpError(
          (ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.HttpException()),
        )
      }
      // Because the result is wrapped in Response.success, the caller's onFailure is never called,
      // so a suspend caller gets an ApiResult back instead of an exception.
      callback.onResponse(proxy, Response.success(result))
    }

    override fun onFailure(
      call: Call<T>,
      error: Throwable,
    ) {
      // Retrofit's HttpException is rewrapped as this package's HttpException. IOException and
      // every other error both become Failure.Error.
      callback.onResponse(
        proxy,
        Response.success(
          when (error) {
            is HttpException -> ApiResult.Failure.HttpError(
              (ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.HttpException(error)),
            )
            is IOException -> ApiResult.Failure.Error(error)
            else -> ApiResult.Failure.Error(error)
          },
        ),
      )
    }

  }

}
