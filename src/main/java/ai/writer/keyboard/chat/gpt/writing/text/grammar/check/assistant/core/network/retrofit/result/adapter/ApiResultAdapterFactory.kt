/*
 * A Retrofit call-adapter factory that accepts only Call<ApiResult<X>> return types and returns an
 * ApiResultCallAdapter for body type X.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class ApiResultAdapterFactory : CallAdapter.Factory() {

  override fun get(
    returnType: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit,
  ): CallAdapter<*, *>? {
    // Returning null lets Retrofit try other factories for non-Call or raw Call types.
    if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) {
      return null
    }

    val callback = getParameterUpperBound(0, returnType)
    if (getRawType(callback) != ApiResult::class.java) {
      return null
    }

    // Call<ApiResult<CompletionResponse>> yields CompletionResponse; a raw ApiResult falls back to
    // Void.
    val responseType = if (callback is ParameterizedType) {
      getParameterUpperBound(0, callback)
    } else {
      Void::class.java
    }

    return ApiResultCallAdapter<Any>(responseType)
  }

}
