package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.repository.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Parameters
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Presets

/**
 * Failures come back inside Result rather than thrown, and a success may still carry null text.
 */
interface OpenAICompletionRepository {

    suspend fun requestCompletion(text: String, presets: Presets): Result<String?>

    suspend fun requestCompletionWithParameters(text: String, parameters: Parameters): Result<String?>
}
