/*
 * Declares a callable that returns a stored Qonversion user id, or null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases

interface GetQonversionIdUseCase {

    operator fun invoke(): String?
}
