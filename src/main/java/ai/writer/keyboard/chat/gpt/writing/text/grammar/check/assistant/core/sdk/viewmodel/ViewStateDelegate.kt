package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes screen state as a flow. ViewState values are non-null.
 */
interface ViewStateDelegate<ViewState : Any> {
    fun getState(): Flow<ViewState>

    /**
     * The action gets the current state both as receiver and as parameter, so callers write
     * reduce { copy(..) } or reduce { state -> state.copy(..) }.
     */
    fun CoroutineScope.reduce(action: ViewState.(ViewState) -> ViewState)
}

/**
 * Every implementation hands out a StateFlow from getState.
 */
val <ViewState : Any> ViewStateDelegate<ViewState>.stateFlow: StateFlow<ViewState>
    get() = getState() as StateFlow<ViewState>

/**
 * The current state.
 */
val <ViewState : Any> ViewStateDelegate<ViewState>.viewState: ViewState
    get() = stateFlow.value
