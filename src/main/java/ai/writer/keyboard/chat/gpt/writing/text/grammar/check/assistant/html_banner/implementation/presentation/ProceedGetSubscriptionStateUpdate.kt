/*
 * Maps a view state to a copy that holds the given subscription string.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

/**
 * Updates view state with subscription.
 */
internal class ProceedGetSubscriptionStateUpdate(
    private val subscription: String,
) : (WebViewModel.ViewState) -> WebViewModel.ViewState {
    override fun invoke(state: WebViewModel.ViewState): WebViewModel.ViewState {
        // isSubscribed becomes true whatever the subscription text is, so this update never marks
        // the state unsubscribed.
        return state.copy(
            subscription = subscription,
            isSubscribed = true
        )
    }
}
