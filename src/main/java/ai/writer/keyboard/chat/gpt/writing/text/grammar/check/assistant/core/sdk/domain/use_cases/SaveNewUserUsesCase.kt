/*
 * Declares a callable that records the new-user state and returns Unit or null.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases

interface SaveNewUserUsesCase {

    operator fun invoke(): Unit?
}
