/*
 * Re-enqueues an asynchronous Retrofit call that failed or got a non-2xx reply, pausing retryDelay
 * between tries. enqueue wraps the caller's callback in a RetryCallback whose counter spans every
 * attempt. Each retry enqueues a clone of the first call, because a Retrofit call runs only once,
 * and reuses that same callback.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.retry.adapter

import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RetryingCall<T>(
    proxy: Call<T>,
    private val scope: CoroutineScope,
    private val retryCount: Int,
    private val retryDelay: Long,
) : RetryingCallDelegate<T>(proxy) {

    private val call get() = proxy

    /**
     * Clones retry with the same settings, but their counter starts at zero because each enqueue
     * makes its own RetryCallback.
     */
    override fun cloneCall() = RetryingCall(call.clone(), scope, retryCount, retryDelay)

    override fun enqueueWithRetry(callback: Callback<T>) =
        call.enqueue(RetryCallback(call, callback, retryCount, retryDelay))

    private inner class RetryCallback<T>(
        private val call: Call<T>,
        private val callback: Callback<T>,
        private val retryCount: Int,
        private val retryDelay: Long,
    ) : Callback<T> {

        private val attemptCount = AtomicInteger(0)

        override fun onResponse(call: Call<T>, response: Response<T>) {
            // With retryCount 3, non-2xx replies 1 to 3 are retried and the fourth is delivered,
            // so at most four requests go out.
            if (!response.isSuccessful && !this@RetryCallback.call.isCanceled &&
                attemptCount.incrementAndGet() <= retryCount
            ) {
                scope.launch {
                    delay(retryDelay)
                    this@RetryCallback.call.clone().enqueue(this@RetryCallback)
                }
            } else {
                callback.onResponse(call, response)
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            val attempts = attemptCount.incrementAndGet()
            if (attempts <= retryCount && !this@RetryCallback.call.isCanceled) {
                scope.launch {
                    delay(retryDelay)
                    this@RetryCallback.call.clone().enqueue(this@RetryCallback)
                }
            } else {
                // Once retries are exhausted, a TimeoutException is reported instead of the last
                // error; with zero retries or a canceled call, the original error passes through.
                if (retryCount > 0 && !this@RetryCallback.call.isCanceled) {
                    callback.onFailure(call, TimeoutException("No retries left after $retryCount attempts."))
                } else {
                    callback.onFailure(call, t)
                }
            }
        }
    }
}
