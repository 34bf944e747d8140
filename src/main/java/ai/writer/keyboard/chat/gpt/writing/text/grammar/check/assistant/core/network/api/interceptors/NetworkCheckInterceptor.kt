/*
 * Passes each request on unchanged and turns only three socket-level failures into
 * NoNetworkException: a timeout, an unresolved host and a refused connection. Any other exception,
 * including other IOExceptions, propagates as thrown.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.exceptions.NoNetworkException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.Response

// Turns connection failures into NoNetworkException.
class NetworkCheckInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is rebuilt from a copy of itself, so what goes down the chain matches the
        // incoming request.
        val builder = chain.request().newBuilder()
        try {
            val request = builder.build()
            return chain.proceed(request)
        } catch (e: SocketTimeoutException) {
            // A null exception message falls back to the exception type name.
            throw NoNetworkException(e.message ?: "SocketTimeoutException")
        } catch (e: UnknownHostException) {
            throw NoNetworkException(e.message ?: "UnknownHostException")
        } catch (e: ConnectException) {
            throw NoNetworkException(e.message ?: "ConnectException")
        }
    }
}
