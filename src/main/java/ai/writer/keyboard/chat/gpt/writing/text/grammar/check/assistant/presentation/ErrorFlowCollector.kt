/*
 * Collects errors from a flow, logs each one at debug level, then posts it to the given
 * MainViewModel as ShowError.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class ErrorFlowCollector(private val model: MainViewModel) : FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        Timber.d(value)
        val event = MainViewModel.Event.ShowError(value)
        with(model) { event.post() }
    }
}
