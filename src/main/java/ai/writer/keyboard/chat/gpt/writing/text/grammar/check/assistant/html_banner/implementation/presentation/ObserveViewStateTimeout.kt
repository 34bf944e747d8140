/*
 * Acts as a load timeout. It navigates back with an error whenever the preparation stays unchanged
 * for 11 seconds without being resumed.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

// Watches the preparation state once it has settled for the timeout.
@OptIn(FlowPreview::class)
internal suspend fun WebViewModel.observeViewStateTimeout() {
    stateHolder.state
        .asStateFlow()
        .map { state -> state.preparation }
        .debounce(11000L)
        .filter { preparation -> !preparation.isResumed }
        .collect {
            // A StateFlow never completes, so this collect suspends until the caller's coroutine
            // is cancelled.
            sendEvent(WebViewModel.Event.NavigateBack(isError = true))
        }
}
