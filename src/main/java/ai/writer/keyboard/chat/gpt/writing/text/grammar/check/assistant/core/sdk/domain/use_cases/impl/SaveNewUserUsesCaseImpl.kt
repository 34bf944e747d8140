/*
 * Implements SaveNewUserUsesCase by clearing the new-user flag in AppPreferencesStorage.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.SaveNewUserUsesCase

internal class SaveNewUserUsesCaseImpl(
    private val preferences: AppPreferencesStorage
): SaveNewUserUsesCase {

    override fun invoke(): Unit? {
        // This always writes false and takes no parameter, so this use case can only mark the user
        // as no longer new.
        preferences.newUser = false
        // Returns a non-null Unit even though the interface allows null.
        return Unit
    }
}
