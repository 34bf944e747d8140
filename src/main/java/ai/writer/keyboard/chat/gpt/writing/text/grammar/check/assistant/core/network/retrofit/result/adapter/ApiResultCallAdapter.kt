/*
 * Gives Retrofit the body type to convert and wraps each adapted call in an ApiResultCall.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.adapter

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class ApiResultCallAdapter<R>(
  val type: Type,
) : CallAdapter<R, Any> {

  override fun responseType(): Type =
    type

  override fun adapt(call: Call<R>): Any =
    ApiResultCall(call)

}
