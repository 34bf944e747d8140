/*
 * Holds a view state that changes only through reduce, whose launched coroutines take a mutex so
 * each reducer sees the previous one's result.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ViewStateDelegateImpl<ViewState>(
    initialState: ViewState,
    private val scope: CoroutineScope
) : ViewStateDelegate<ViewState> {

    var viewState: ViewState = initialState
        private set

    private val reduceMutex = Mutex()

    /**
     * Returns before the reducer runs; if the scope is cancelled, it never runs.
     */
    fun reduce(reducer: suspend (ViewState) -> ViewState) {
        scope.launch {
            reduceMutex.withLock {
                viewState = reducer(viewState)
            }
        }
    }
}
