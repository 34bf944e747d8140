/*
 * Declares a single-method contract: given a prompt and Presets, it suspends until it can return
 * an ApiResult wrapping an OpenAICompletionResponse.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Presets

interface OpenAIChatCompletionUseCase {
    suspend fun complete(prompt: String, presets: Presets): ApiResult<OpenAICompletionResponse>
}
