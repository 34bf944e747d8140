/*
 * The base for Call wrappers that change the result type. Cancel, request, the state checks and
 * timeout go straight to the proxy, while enqueue and clone go to subclass hooks. Synchronous
 * execute always throws, so callers must enqueue.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.adapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class CallDelegate<In, Out>(
  val proxy: Call<In>,
) : Call<Out> {

  override fun enqueue(callback: Callback<Out>): Unit =
    enqueueCallback(callback)

  override fun clone(): Call<Out> =
    cloneCall()

  override fun cancel(): Unit =
    proxy.cancel()

  override fun request(): Request =
    proxy.request()

  override fun isCanceled(): Boolean =
    proxy.isCanceled

  override fun isExecuted(): Boolean =
    proxy.isExecuted

  override fun timeout(): Timeout =
    proxy.timeout()

  // Results are turned into Out only through enqueue.
  override fun execute(): Response<Out> =
    throw UnsupportedOperationException("CallDelegate supports enqueue only")

  abstract fun enqueueCallback(callback: Callback<Out>)

  /**
   * This should wrap a fresh proxy clone, since a Retrofit call can run only once.
   */
  abstract fun cloneCall(): Call<Out>

}
