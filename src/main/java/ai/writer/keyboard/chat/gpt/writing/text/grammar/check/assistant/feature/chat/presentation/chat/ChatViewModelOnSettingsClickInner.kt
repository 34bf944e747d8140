package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post

/**
 * Runs on the main dispatcher from [openSettings].
 */
internal suspend fun ChatViewModel.postNavigateToSettings() {
    // openSettings calls this inside withContext on the main dispatcher.
    post(ChatViewModel.Event.NavigateToSettingsEvent)
}
