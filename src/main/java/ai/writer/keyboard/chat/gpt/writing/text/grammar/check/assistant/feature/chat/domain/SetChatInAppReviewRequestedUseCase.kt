package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage

/**
 * Stores whether the chat asked for an in-app review.
 */
class SetChatInAppReviewRequestedUseCase(
    val appPreferencesStorage: AppPreferencesStorage
) {
    fun update(requested: Boolean) {
        appPreferencesStorage.inappReviewChatRequested = requested
    }
}
