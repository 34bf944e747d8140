/*
 * Sends completion requests through Retrofit. On the first request it builds an OkHttp client from
 * the provider's interceptors, a Gson with custom completion adapters, and a Retrofit instance,
 * then stores the resulting OpenAIApi in the provider. Later calls reuse that stored API, so the
 * provider's interceptors are read only while api is still null. Changing them after the first
 * request has no effect.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.gson.deserializers.CompletionDeserializer
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.gson.serializers.CompletionSerializer
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request.CompletionsBody
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.CompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.openai.OpenAIApi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.openai.OpenAIApiProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.adapter.ApiResultAdapterFactory
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.serverBaseUrl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.retry.adapter.RetryCallAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds no state of its own; the built API lives in openAIApiProvider, so instances sharing one
 * provider share one Retrofit setup.
 */
internal class OpenAIRemoteCompletionDataSourceImpl(
    val openAIApiProvider: OpenAIApiProvider,
) : OpenAIRemoteCompletionDataSource {

    override suspend fun requestCompletion(
        url: String,
        headers: Map<String, String>,
        body: CompletionsBody,
    ): ApiResult<CompletionResponse> {
        val provider = openAIApiProvider
        // The API is built lazily on first use and cached in the provider
        if (provider.api == null) {
            // OkHttp runs application interceptors in list order, so the timeout interceptor sees
            // each request before the header interceptor signs it.
            val interceptorList: List<Interceptor> =
                listOfNotNull(provider.timeoutInterceptor, provider.headerInterceptor)
            // If both provider interceptors are null, the list is empty and the client runs with
            // no application interceptors.
            val client = OkHttpClient.Builder()
                .apply { interceptors().addAll(interceptorList) }
                .build()
            // The Gson converter uses these adapters whenever Retrofit serializes a
            // CompletionsBody request or deserializes a CompletionResponse.
            val gson: Gson = GsonBuilder()
                .registerTypeAdapter(CompletionResponse::class.java, CompletionDeserializer())
                .registerTypeAdapter(CompletionsBody::class.java, CompletionSerializer())
                .create()
            // Retrofit.build() throws without a base URL, and that URL must end in "/". The
            // placeholder is pointed at a server by the app.server.url setting.
            val retrofit = Retrofit.Builder()
                .baseUrl(serverBaseUrl("https://test-project.example/"))
                .addCallAdapterFactory(RetryCallAdapterFactory())
                .addCallAdapterFactory(ApiResultAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
            // Retrofit asks call adapter factories in the order they were added, so
            // RetryCallAdapterFactory is consulted before ApiResultAdapterFactory for each
            // OpenAIApi method.
            provider.api = retrofit.create(OpenAIApi::class.java)
        }
        // api is non-null here because the branch above assigns it whenever it was null.
        return provider.api!!.createCompletion(url, headers, body)
    }
}
