package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.splash.use_cases

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage

/**
 * Sets whether the chat's in-app review was requested; the splash resets it after an upgrade.
 */
class ResetChatInAppReviewUseCase(
    private val appPreferencesStorage: AppPreferencesStorage
) {
    fun setInAppReviewChatRequested(isRequested: Boolean) {
        appPreferencesStorage.inappReviewChatRequested = isRequested
    }
}
