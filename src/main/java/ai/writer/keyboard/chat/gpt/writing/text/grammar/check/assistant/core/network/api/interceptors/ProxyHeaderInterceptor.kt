/*
 * Signs every outgoing request with HMAC-SHA256 and adds Date, Authorization and User-Agent
 * headers. The signed bytes are the uppercase method, the encoded path and a UTC timestamp joined
 * by colons and ended with a newline, followed by the raw body. The same timestamp is sent as the
 * Date header.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.interceptors

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

// Placeholder values; the real key id and signing key are supplied separately.
val proxyKeyId: ByteArray = intArrayOf(
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
).map { it.toByte() }.toByteArray()

val proxySigningKey: ByteArray = intArrayOf(
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
).map { it.toByte() }.toByteArray()

class ProxyHeaderInterceptor(val appPreferencesStorage: AppPreferencesStorage) : Interceptor {
    // SimpleDateFormat is not thread-safe, hence the lock around format. The UTC zone is what
    // makes the "Z" suffix appended later correct.
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val date = synchronized(dateFormat) { dateFormat.format(Calendar.getInstance().time) } + "Z"
        val request = chain.request()

        // Signed payload: "METHOD:path:date\n" followed by the raw request body.
        val header = (listOf(request.method.uppercase(Locale.ROOT), request.url.encodedPath, date)
            .joinToString(":") + "\n").toByteArray(Charsets.UTF_8)
        val body = request.body
        val bodyBytes = if (body != null) {
            val buffer = Buffer()
            // Copies the body into a buffer to get its exact bytes. A request without a body signs
            // only the header line.
            body.writeTo(buffer)
            buffer.readByteArray()
        } else {
            ByteArray(0)
        }
        val payload = header + bodyBytes

        val signature = Mac.getInstance("HmacSHA256").run {
            init(SecretKeySpec(proxySigningKey, algorithm))
            doFinal(payload)
        }
        val encoder = Base64.getEncoder()
        // The header has the form "Bearer <base64 key id>.<base64 signature>", both in standard
        // Base64 with padding.
        val authorization = "Bearer " + encoder.encodeToString(proxyKeyId) + "." + encoder.encodeToString(signature)
        val userAgent = "KeyboardAi_Android/" + appPreferencesStorage.appVersion + ".0"

        // addHeader appends, so any Date, Authorization or User-Agent already on the request is
        // kept alongside these.
        val newRequest = request.newBuilder()
            .addHeader("Date", date)
            .addHeader("Authorization", authorization)
            .addHeader("User-Agent", userAgent)
            .build()
        return chain.proceed(newRequest)
    }
}
