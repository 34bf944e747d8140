/*
 * Wraps calls from service methods annotated with a positive FailureRetry count in a RetryingCall.
 * get() reads the annotation and wraps the adapter Retrofit offers next, and adapt() substitutes
 * the retrying call before handing it on. All retries share one coroutine scope.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.retry.adapter

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.retry.FailureRetry
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class RetryCallAdapterFactory : CallAdapter.Factory() {

    /**
     * A supervisor job means one failed retry coroutine does not cancel the others, and the delays
     * run on the IO dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    inner class RetryCallAdapter<R, T>(
        private val callAdapter: CallAdapter<R, T>,
        private val retryCount: Int,
        private val retryDelay: Long,
    ) : CallAdapter<R, T> {
        override fun adapt(call: Call<R>): T {
            // With no annotation the count stays 0, and the raw call passes through unchanged.
            val retryCall = if (retryCount > 0) {
                RetryingCall(call, scope, retryCount, retryDelay)
            } else {
                call
            }
            return callAdapter.adapt(retryCall)
        }

        override fun responseType(): Type = callAdapter.responseType()
    }

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *> {
        var retryCount = 0
        var retryDelay = 0L
        for (annotation in annotations) when (annotation) {
            is FailureRetry -> {
                retryCount = annotation.countRetry
                retryDelay = annotation.delayBetweenRetryTime
            }
        }

        // nextCallAdapter searches only the factories after this one, and those do the real
        // adapting.
        return RetryCallAdapter<Any?, Any?>(
            callAdapter = retrofit.nextCallAdapter(
                this,
                returnType,
                annotations,
            ) as CallAdapter<Any?, Any?>,
            retryCount = retryCount,
            retryDelay = retryDelay,
        )
    }
}
