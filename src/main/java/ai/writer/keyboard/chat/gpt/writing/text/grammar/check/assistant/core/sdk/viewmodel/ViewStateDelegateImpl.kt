package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import androidx.arch.core.executor.ArchTaskExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class ViewStateDelegateImpl<ViewState : Any>(initialState: ViewState) :
    ViewStateDelegate<ViewState> {

    /**
     * Starts at initialState; StateFlow drops an emit equal to the current value, so an unchanged
     * reduce reaches no collector.
     */
    private val state: MutableStateFlow<ViewState> = MutableStateFlow(initialState)

    override fun getState(): Flow<ViewState> {
        return state.asStateFlow()
    }

    fun CoroutineScope.reduce(action: ViewState.() -> ViewState) {
        launch {
            // The check runs inside the launched coroutine, so it tests the scope's dispatcher
            // thread, not the caller's; a background scope throws here.
            checkMainThread()
            state.emit(state.value.action())
        }
    }

    private fun checkMainThread() {
        if (!ArchTaskExecutor.getInstance().isMainThread) {
            throw IllegalStateException("Cannot invoke on a background thread")
        }
    }
}
