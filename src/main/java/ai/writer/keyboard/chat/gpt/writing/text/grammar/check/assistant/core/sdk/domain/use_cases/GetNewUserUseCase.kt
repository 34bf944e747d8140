/*
 * Declares a callable that reads a nullable new-user flag.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases

interface GetNewUserUseCase {

    operator fun invoke(): Boolean?
}
