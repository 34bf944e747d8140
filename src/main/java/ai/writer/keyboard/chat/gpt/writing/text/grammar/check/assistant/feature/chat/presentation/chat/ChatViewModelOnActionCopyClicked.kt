package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats.ChatResponseCopiedEvent

/**
 * Tracks [ChatResponseCopiedEvent] when the copy action on a chat response is clicked.
 */
internal fun ChatViewModel.trackResponseCopied() {
    // A new event object is built on each call, and nothing here filters repeated clicks.
    analyticInteractor.track(ChatResponseCopiedEvent())
}
