/*
 * Turns view model state into banner text by pairing products with the subscription flag and
 * gating that pair, then writing the products' string form back as text.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Suspends until cancelled, because collecting a StateFlow never completes.
 */
internal suspend fun WebViewModel.observeBanner(scope: CoroutineScope) {
    // The current state arrives at once, and isAllowedForSubscribers runs on every emission
    // because `or` does not short-circuit.
    stateStore.state.asStateFlow()
        .map { state ->
            state.products to state.activeSubscription
        }
        // Needs products; with an active subscription only when the view model allows it.
        .filter { (products, activeSubscription) ->
            val hasProducts = products.isNotEmpty()
            (!activeSubscription or isAllowedForSubscribers()) and hasProducts
        }
        .map { (products, _) -> products.toString() }
        .collect(HtmlBannerCollector(this, scope))
}
