/*
 * Implements GetNewUserUseCase by reading the newUser value straight from AppPreferencesStorage.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetNewUserUseCase

internal class GetNewUserUseCaseImpl(
    private val preferences: AppPreferencesStorage
): GetNewUserUseCase {

    override fun invoke(): Boolean? {
        // The stored value is returned unchanged, so a null is passed on rather than replaced with
        // a default.
        return preferences.newUser
    }
}
