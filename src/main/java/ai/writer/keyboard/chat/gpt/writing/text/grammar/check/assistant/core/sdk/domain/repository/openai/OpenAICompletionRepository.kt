/*
 * Declares a suspending contract that requests an OpenAI completion for a piece of text, set up
 * either by a preset or by explicit parameters.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAICompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Parameters
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Presets

/**
 * Failures come back as ApiResult.Failure rather than thrown.
 */
interface OpenAICompletionRepository {

    /**
     * The request settings come from a Presets value rather than from individual parameters.
     */
    suspend fun requestCompletion(text: String, presets: Presets): ApiResult<OpenAICompletionResponse>

    /**
     * Returns the same result type as requestCompletion, but the caller supplies the Parameters
     * directly.
     */
    suspend fun requestCompletionWithParameters(text: String, parameters: Parameters): ApiResult<OpenAICompletionResponse>
}
