/*
 * Implements GetQonversionIdUseCase by returning qonversionUserId from AppPreferencesStorage.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases.GetQonversionIdUseCase

internal class GetQonversionIdUseCaseImpl(
    private val preferences: AppPreferencesStorage
) : GetQonversionIdUseCase {

    override fun invoke(): String? {
        // No default is substituted for a missing id, so callers must handle null themselves.
        return preferences.qonversionUserId
    }

}
