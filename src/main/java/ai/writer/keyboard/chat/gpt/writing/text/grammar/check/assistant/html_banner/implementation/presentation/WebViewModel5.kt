/*
 * Copies each billing product list into the view state through updateState.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

private class WebViewModel5(private val model: WebViewModel, private val scope: CoroutineScope) {
    suspend fun run() {
        // flowOn moves only the upstream observation onto Dispatchers.b; this collect body stays
        // in the caller's context.
        model.billingRepository.observeProducts().flowOn(Dispatchers.b).collect { prices ->
            model.updateState(scope) { state -> state.copy(products = prices) }
        }
    }
}
