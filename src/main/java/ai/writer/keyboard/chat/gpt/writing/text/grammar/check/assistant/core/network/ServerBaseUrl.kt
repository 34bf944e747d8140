package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting that points the code's placeholder base URLs at a server: the system property
 * `app.server.url` (e.g. `http://127.0.0.1:8080/`) takes the place of their scheme, host and port;
 * their paths stay. Unset, the placeholder is used as written.
 */
fun serverBaseUrl(placeholder: String): String {
    val server = System.getProperty("app.server.url")?.toHttpUrl() ?: return placeholder
    return placeholder.toHttpUrl().newBuilder()
        .scheme(server.scheme).host(server.host).port(server.port)
        .build().toString()
}
