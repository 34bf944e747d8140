/*
 * Sends a chat query to the completion repository after capping its token budget, and reports
 * token usage to analytics. getCompletion first asks getMaxTokens for the limit, which picks one
 * of two config values from the result of BillingInteractor.connect(), and puts it into the
 * parameters. The repository's ApiResult is returned to the caller as it is. Only a successful
 * result produces a ChatServerResponseEvent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAICompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Parameters
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai.OpenAICompletionRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats.ChatServerResponseEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.config.ChatConfigAdapter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey

class GetCompletionUseCase(
    val openAICompletionRepository: OpenAICompletionRepository,
    val billingInteractor: BillingInteractor,
    val configAdapter: ChatConfigAdapter,
    val analyticInteractor: AnalyticInteractor
) {
    /**
     * Returns PAID_AVAILABLE_TOKENS when connect() returns true and FREE_AVAILABLE_TOKENS
     * otherwise. The Long from config is narrowed with toInt(), which keeps its low 32 bits, so a
     * value of 2048 stays 2048.
     */
    suspend fun getMaxTokens(): Int {
       return if (billingInteractor.connect()) {
            configAdapter.configManager.getLong(ConfigKey.PAID_AVAILABLE_TOKENS)
        } else {
            configAdapter.configManager.getLong(ConfigKey.FREE_AVAILABLE_TOKENS)
        }.toInt()
    }

    suspend fun getCompletion(
        query: String,
        parameters: Parameters
    ): ApiResult<OpenAICompletionResponse> {
        // Any max-token value the caller set in parameters is replaced, so the config limit always
        // applies to the request.
        val parametersWithMaxTokenModification = parameters.copyWithMaxTokens(getMaxTokens())
        return openAICompletionRepository.requestCompletionWithParameters(
            query,
            parametersWithMaxTokenModification
        ).also {
            // Error results pass through unchanged and are not tracked, and because also() returns
            // its receiver, the caller gets back the same result object.
            if (it is ApiResult.Success) {
                val response = it.value
                analyticInteractor.track(
                    ChatServerResponseEvent(
                        promptTokens = response.promptTokens,
                        completionTokens = response.completionTokens
                    )
                )
            }
        }
    }
}
