/*
 * Overrides the chain's connect, read and write timeouts for a single call when the request
 * carries the matching header. Each unset or empty header leaves the chain's current value in
 * place. The headers themselves stay on the request sent onward.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

// Applies per-request timeouts given in seconds by the CONNECT_TIMEOUT, READ_TIMEOUT and WRITE_TIMEOUT headers.
class TimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val connectTimeoutHeader = request.header("CONNECT_TIMEOUT")
        val readTimeoutHeader = request.header("READ_TIMEOUT")
        val writeTimeoutHeader = request.header("WRITE_TIMEOUT")

        // Header values are seconds; the chain's defaults are milliseconds.
        val connectTimeout = if (!connectTimeoutHeader.isNullOrEmpty()) {
            // A value such as "30" becomes 30000 ms. A non-numeric value throws
            // NumberFormatException before the request is sent.
            Integer.valueOf(connectTimeoutHeader) * 1000
        } else {
            chain.connectTimeoutMillis()
        }
        val readTimeout = if (!readTimeoutHeader.isNullOrEmpty()) {
            Integer.valueOf(readTimeoutHeader) * 1000
        } else {
            chain.readTimeoutMillis()
        }
        val writeTimeout = if (!writeTimeoutHeader.isNullOrEmpty()) {
            Integer.valueOf(writeTimeoutHeader) * 1000
        } else {
            chain.writeTimeoutMillis()
        }

        val unit = TimeUnit.MILLISECONDS
        // The with* calls return a new chain copy, so the overrides affect only this call and the
        // interceptors after this one.
        return chain
            .withConnectTimeout(connectTimeout, unit)
            .withReadTimeout(readTimeout, unit)
            .withWriteTimeout(writeTimeout, unit)
            .proceed(request)
    }

    companion object
}
