/*
 * Records the settings analytics event, then switches to the main dispatcher to post the
 * navigation event.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats.MainScreenGoToSettingsEvent

import kotlinx.coroutines.withContext

/**
 * Tracks [MainScreenGoToSettingsEvent], then on the main dispatcher posts [ChatViewModel.Event.NavigateToSettingsEvent].
 */
internal suspend fun ChatViewModel.openSettings() {
    // Tracking runs before withContext, so it stays on the caller's dispatcher.
    analyticInteractor.track(MainScreenGoToSettingsEvent())
    // withContext returns only after the post completes, so openSettings finishes once the event
    // is posted.
    withContext(dispatcherProvider.main()) {
        postNavigateToSettings()
    }
}
