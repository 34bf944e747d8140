// Stand-in for the two servers the app talks to and that can't be had here: the AI proxy (OpenAI
// completions wire format, `POST <preset path>`) and the banner-list server
// (`GET {version}/settings/ban.json`). Plain JDK HTTP server on 127.0.0.1; the app reaches it through
// the `app.server.url` setting (core/network/ServerBaseUrl.kt).
package standin.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

class StandInServer(port: Int) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** When not 0, every completion request is answered with this HTTP status (set by a test). */
    @Volatile
    var errorStatus = 0

    /** Completion requests received so far. */
    val completionRequests = AtomicInteger()

    /** What `app.server.url` is set to so that the app's base URLs point here. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val banners = Regex("/(\\d+\\.\\d+)/settings/ban\\.json$").find(path)
        when {
            exchange.requestMethod == "GET" && banners != null -> send(exchange, 200, bannerList())
            exchange.requestMethod == "POST" -> {
                completionRequests.incrementAndGet()
                val body = JsonParser.parseString(exchange.requestBody.readBytes().decodeToString()).asJsonObject
                if (errorStatus != 0) send(exchange, errorStatus, JsonObject().apply { addProperty("error", "status $errorStatus") })
                else send(exchange, 200, completion(path.trimStart('/') == "chats/text", body))
            }
            else -> send(exchange, 404, JsonObject().apply { addProperty("error", "no such path: $path") })
        }
    }

    /** Every group points at the app's own banner page; groups named "onboarding…" are onboarding banners. */
    private fun bannerList() = JsonObject().apply {
        for (group in listOf("onboarding", "inapp")) {
            add(group, JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("url", BANNER_PAGE)
                    addProperty("show", true)
                })
            })
        }
    }

    /**
     * The reply is built from the request: the last user message (chat) or the prompt's last line
     * (text), tidied as a sentence and cut to max_tokens words; token counts are word counts.
     */
    private fun completion(chat: Boolean, body: JsonObject): JsonObject {
        val inputs = if (chat) body.getAsJsonArray("messages").map { it.asJsonObject }
            .map { it.get("role").asString to it.get("content").asString }
        else listOf("user" to body.get("prompt").asString)
        val source = inputs.last { it.first == "user" }.second.lines().last { it.isNotBlank() }
        val maxTokens = body.get("max_tokens")?.asInt ?: 0
        val reply = tidy(source).let { words(it).take(if (maxTokens > 0) maxTokens else Int.MAX_VALUE) }
            .joinToString(" ")
        val promptTokens = inputs.sumOf { words(it.second).size }
        val completionTokens = words(reply).size
        val choice = JsonObject().apply {
            if (chat) add("message", JsonObject().apply {
                addProperty("role", "assistant")
                addProperty("content", reply)
            }) else addProperty("text", reply)
            addProperty("finish_reason", "stop")
            addProperty("index", 0)
        }
        return JsonObject().apply {
            addProperty("id", "standin-${completionRequests.get()}")
            addProperty("object", if (chat) "chat.completion" else "text_completion")
            addProperty("created", System.currentTimeMillis() / 1000)
            addProperty("model", body.get("model")?.asString)
            add("usage", JsonObject().apply {
                addProperty("prompt_tokens", promptTokens)
                addProperty("completion_tokens", completionTokens)
                addProperty("total_tokens", promptTokens + completionTokens)
            })
            add("choices", JsonArray().apply { add(choice) })
        }
    }

    private fun words(text: String) = text.split(Regex("\\s+")).filter { it.isNotEmpty() }

    private fun tidy(text: String): String {
        val sentence = words(text).joinToString(" ").replaceFirstChar { it.uppercaseChar() }
        return if (sentence.isEmpty() || sentence.last() in ".!?") sentence else "$sentence."
    }

    private fun send(exchange: HttpExchange, status: Int, json: JsonObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        /** The app's embedded banner page, as the html_banner code loads it (WebViewAssetLoader form). */
        const val BANNER_PAGE = "https://appassets.androidplatform.net/assets/banner/index.html"
    }
}
