/*
 * Retrofit interface for one completion request. The request is posted to a URL given on each
 * call, with extra headers from a map and a body built from CompletionsBody.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.providers.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request.CompletionsBody
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.CompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.retry.FailureRetry
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

internal interface OpenAIApi {
  @POST
  @FailureRetry(countRetry = 3, delayBetweenRetryTime = 0L)
  suspend fun createCompletion(
    @Url
    url: String,
    @HeaderMap
    timeOutHeaders: Map<String, String>,
    @Body
    request: CompletionsBody,
  ): ApiResult<CompletionResponse>

}
