/*
 * Forwards every Call method to the wrapped proxy except clone and enqueue, which go to abstract
 * hooks. The final overrides leave subclasses only those two to supply.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.retry.adapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Base class for custom Call implementations
 */
internal abstract class RetryingCallDelegate<In>(protected val proxy: Call<In>) : Call<In> {

    final override fun clone(): Call<In> = cloneCall()
    abstract fun cloneCall(): Call<In>

    abstract fun enqueueWithRetry(callback: Callback<In>)

    final override fun enqueue(callback: Callback<In>) =
        enqueueWithRetry(callback)

    /**
     * Cancel and the status queries all act on proxy only, so a subclass's own clones of it are
     * not reached through them.
     */
    final override fun cancel() = proxy.cancel()

    final override fun request(): Request = proxy.request()

    final override fun isCanceled(): Boolean = proxy.isCanceled

    final override fun isExecuted(): Boolean = proxy.isExecuted

    final override fun timeout(): Timeout = proxy.timeout()

    // A synchronous call runs once, without retries.
    final override fun execute(): Response<In> = proxy.execute()
}
