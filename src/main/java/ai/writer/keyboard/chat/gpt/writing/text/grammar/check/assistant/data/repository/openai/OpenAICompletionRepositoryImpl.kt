/*
 * Turns a user's text plus preset or explicit parameters into a chat-style or plain-text
 * completion request body, then sends it through the remote data source. The same timeout value
 * goes out under three header keys. The result is converted with the injected mapper into the
 * domain response type, so callers never see the raw network model. The two request methods share
 * no state and can be called in any order.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.Message
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request.ChatCompletionsBody
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.request.TextCompletionsBody
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.api.model.response.openai.CompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.map
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAICompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Parameters
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Presets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAICompletionRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.DataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.openai.OpenAIRemoteCompletionDataSource

internal class OpenAICompletionRepositoryImpl(
    private val completionDataMapper: DataMapper<CompletionResponse, OpenAICompletionResponse>,
    private val textCompletionDataSource: OpenAIRemoteCompletionDataSource,
) : OpenAICompletionRepository {

    /**
     * The preset supplies the template, model, token limit, temperature, endpoint path and
     * timeout, and the prompt only fills the template.
     */
    override suspend fun requestCompletion(
        prompt: String,
        preset: Presets,
    ): ApiResult<OpenAICompletionResponse> {
        val parameters = preset.parameters
        // Every occurrence of the placeholder is replaced, so a template "Fix: {{user_text}}" with
        // prompt "helo" becomes "Fix: helo". If the template has no placeholder, the prompt does
        // not appear in the request.
        val text = parameters.prompt.replace(
            oldValue = "{{user_text}}",
            newValue = prompt,
        )
        // Only an exact match on "chats/text" selects the chat body, and any other path, including
        // differing case, sends a plain prompt body.
        val bodyRequest = if (preset.parameters.path == "chats/text") {
            val messages = mutableListOf<Message>()
            val promptSystem = preset.parameters.promptSystem
            // The system message, when present, must come before the user message in the list, and
            // a null system prompt yields a single-message conversation.
            if (promptSystem != null)
                messages.add(Message("system", promptSystem))
            messages.add(Message("user", text))
            ChatCompletionsBody(
                messages = messages,
                model = preset.parameters.model,
                maxTokens = preset.parameters.maxTokens,
                temperature = preset.parameters.temperature,
            )
        } else {
            TextCompletionsBody(
                prompt = text,
                model = preset.parameters.model,
                maxTokens = preset.parameters.maxTokens,
                temperature = preset.parameters.temperature,
            )
        }
        // One numeric timeout is stringified for all three keys, so a timeout of 30 sends "30"
        // under each.
        val timeout = mapOf(
            CONNECT_TIMEOUT to preset.parameters.timeout.toString(),
            READ_TIMEOUT to preset.parameters.timeout.toString(),
            WRITE_TIMEOUT to preset.parameters.timeout.toString(),
        )
        // The path doubles as the request URL, and map applies the mapper to the response,
        // yielding the domain type in the result.
        return textCompletionDataSource.requestCompletion(
            url = parameters.path,
            headers = timeout,
            body = bodyRequest,
        ).map(completionDataMapper::map)
    }

    /**
     * Unlike requestCompletion, this always builds a chat body whatever the path, and sends the
     * text as given with no template substitution.
     */
    override suspend fun requestCompletionWithParameters(
        text: String,
        parameters: Parameters,
    ): ApiResult<OpenAICompletionResponse> {
        val messages = mutableListOf<Message>()
        val promptSystem = parameters.promptSystem
        if (promptSystem != null)
            messages.add(Message("system", promptSystem))
        messages.add(Message("user", text))
        val body = ChatCompletionsBody(
            messages = messages,
            model = parameters.model,
            maxTokens = parameters.maxTokens,
            temperature = parameters.temperature,
        )
        val timeout = mapOf(
            CONNECT_TIMEOUT to parameters.timeout.toString(),
            READ_TIMEOUT to parameters.timeout.toString(),
            WRITE_TIMEOUT to parameters.timeout.toString(),
        )
        return textCompletionDataSource.requestCompletion(
            url = parameters.path,
            headers = timeout,
            body = body,
        ).map(completionDataMapper::map)
    }

    companion object {
        // Header keys carrying per-request timeouts
        private const val CONNECT_TIMEOUT = "CONNECT_TIMEOUT"
        private const val READ_TIMEOUT = "READ_TIMEOUT"
        private const val WRITE_TIMEOUT = "WRITE_TIMEOUT"
    }
}
