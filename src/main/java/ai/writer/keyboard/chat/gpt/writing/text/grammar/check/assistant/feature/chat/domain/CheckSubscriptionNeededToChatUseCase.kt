/*
 * A single suspending Boolean check, so callers must invoke it from a coroutine.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain

interface CheckSubscriptionNeededToChatUseCase {
    suspend fun checkSubscriptionNeeded(): Boolean
}
