/*
 * Holds one view state in a MutableStateFlow, hands out a read-only view through getState, and
 * changes it through reduce. Each reduce launches a coroutine in the caller's scope. That
 * coroutine must run on the main thread, or checkMainThread throws IllegalStateException. It then
 * reads the current value and emits what the action returns.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import androidx.arch.core.executor.ArchTaskExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ViewStateDelegateImpl<ViewState : Any>(viewState: ViewState) :
    ViewStateDelegate<ViewState> {

    /**
     * Starts at viewState; StateFlow drops an emit equal to the current value, so an unchanged
     * reduce reaches no collector.
     */
    val stateFlow: MutableStateFlow<ViewState> = MutableStateFlow(viewState)

    override fun getState(): StateFlow<ViewState> {
        return stateFlow.asStateFlow()
    }

    override fun CoroutineScope.reduce(action: ViewState.(ViewState) -> ViewState) {
        launch {
            checkMainThread()
            val state = stateFlow.value
            // The action gets the same snapshot both as its receiver and as its argument.
            stateFlow.emit(state.action(state))
        }
    }

    private fun checkMainThread() {
        if (!ArchTaskExecutor.getInstance().isMainThread) {
            throw IllegalStateException("Cannot invoke on a background thread")
        }
    }
}
