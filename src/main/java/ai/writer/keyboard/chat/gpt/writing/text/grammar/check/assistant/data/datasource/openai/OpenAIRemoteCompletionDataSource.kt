/*
 * Declares how to send one completion request: the caller supplies the full URL, headers and body,
 * and gets back the parsed CompletionResponse wrapped in an ApiResult rather than a thrown
 * exception.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request.CompletionsBody
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.CompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult

/**
 * Sends one completion request to the AI proxy; failures come back as ApiResult.Failure.
 */
interface OpenAIRemoteCompletionDataSource {
    suspend fun requestCompletion(
        url: String,
        headers: Map<String, String>,
        body: CompletionsBody,
    ): ApiResult<CompletionResponse>
}
