/*
 * On a subscription result, resumes free chat with the last user input, or restarts the chat.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post

internal suspend fun ChatViewModel.handleSubscriptionResult(subscribed: Boolean) {
    if (subscribed) {
        // Posted before the last user input is resent.
        post(ChatViewModel.Event.ClearInputAction)
        runFreeChat(viewState.lastUserInput, false)
    } else {
        startChat()
    }
}
