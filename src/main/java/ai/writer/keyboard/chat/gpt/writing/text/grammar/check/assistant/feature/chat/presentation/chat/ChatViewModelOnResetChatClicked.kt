package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats.ChatReloadEvent

/**
 * Tracks [ChatReloadEvent] when the reset chat action is clicked.
 */
internal fun ChatViewModel.trackChatReload() {
    // Send analytics event for chat reload using event object
    analyticInteractor.track(ChatReloadEvent())
}
