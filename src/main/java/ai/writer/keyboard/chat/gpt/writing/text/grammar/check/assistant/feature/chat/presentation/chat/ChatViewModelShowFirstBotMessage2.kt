/*
 * Sets the chat state's first bot intro to a bot message whose name and text are both the
 * constructor's string.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import kotlinx.coroutines.CoroutineScope

internal class ChatViewModelShowFirstBotMessage2(
    private val viewModel: ChatViewModel,
    private val text: String
) {
    /**
     * The data-class copy leaves every other state field unchanged.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.updateState(scope) {
            copy(
                firstBotIntro = ChatItemUi.BotMessageItem(
                    botName = text,
                    chatText = text,
                )
            )
        }
    }
}
