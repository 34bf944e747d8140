package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.use_cases

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage

/**
 * Wraps the app preferences storage and declares no members of its own.
 */
class ResetChatInAppReviewUseCase(
    private val appPreferencesStorage: AppPreferencesStorage
)
