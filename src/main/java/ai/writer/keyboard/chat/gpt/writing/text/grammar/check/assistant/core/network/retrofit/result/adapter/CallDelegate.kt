package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.adapter

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback

/**
 * cancel and request go straight to the wrapped call. Subclasses decide how enqueue and clone turn
 * In results into Out.
 */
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

  override fun q(): Boolean =
    proxy.q()

  abstract fun enqueueCallback(callback: Callback<Out>)

  abstract fun cloneCall(): Call<Out>

}
