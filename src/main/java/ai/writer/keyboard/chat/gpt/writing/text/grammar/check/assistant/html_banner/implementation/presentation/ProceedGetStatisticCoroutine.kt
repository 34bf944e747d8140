/*
 * Writes the statistics string to the banner preferences storage on the IO dispatcher, then hands
 * the view model a state update carrying it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine for getting statistic.
 */
internal class ProceedGetStatisticCoroutine(
    private val viewModel: WebViewModel,
    private val statistics: String,
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            ProceedGetStatisticSaveCoroutine(viewModel, statistics).invoke(this)
        }

        // Reached only after the IO write returns, so the state change follows the store; it uses
        // the caller's scope.
        viewModel.updateState(scope, ProceedGetStatisticStateUpdate(statistics))
    }
}
