/*
 * Implements the completion use case by handing the prompt and presets unchanged to an injected
 * OpenAICompletionRepository. It returns that repository's ApiResult as is, adding no validation,
 * retry or mapping of its own.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Presets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAICompletionRepository

class OpenAIChatCompletionUseCaseImpl(
    private val openAITextCompletionRepository: OpenAICompletionRepository
) : OpenAIChatCompletionUseCase {

    /**
     * Complete text with a given prompt and parameters
     */
    override suspend fun complete(prompt: String, presets: Presets): ApiResult<OpenAICompletionResponse> {
        // Any empty prompt or failed request is left entirely to the repository to handle.
        return openAITextCompletionRepository.requestCompletion(prompt, presets)
    }
}
