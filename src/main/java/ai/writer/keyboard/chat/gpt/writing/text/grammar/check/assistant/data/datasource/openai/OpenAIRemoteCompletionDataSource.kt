package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request.CompletionsBody

/**
 * The result is untyped, so callers must cast it to whatever the API call returns.
 */
interface OpenAIRemoteCompletionDataSource {
    suspend fun requestCompletion(url: String, headers: Map<*, *>, body: CompletionsBody): Any?
}
