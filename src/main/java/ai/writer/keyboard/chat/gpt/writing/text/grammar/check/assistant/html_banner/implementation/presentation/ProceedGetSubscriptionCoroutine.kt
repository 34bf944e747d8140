/*
 * Passes the subscription string to the view model as a state update in the caller's scope;
 * nothing is stored and the dispatcher is not switched.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine for getting subscription.
 */
internal class ProceedGetSubscriptionCoroutine(
    private val viewModel: WebViewModel,
    private val subscription: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState(scope, ProceedGetSubscriptionStateUpdate(subscription))
    }
}
