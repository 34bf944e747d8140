package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage

/**
 * Holds only appPreferencesStorage and declares no methods of its own.
 */
class SetChatInAppReviewRequestedUseCase(
    val appPreferencesStorage: AppPreferencesStorage
)
