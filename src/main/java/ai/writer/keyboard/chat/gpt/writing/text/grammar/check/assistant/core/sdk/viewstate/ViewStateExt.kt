package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Render state in [ViewStateWatcher] with given [lifecycleState].
 */
@MainThread
fun <State : Any> ViewStateDelegate<State>.render(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    watcher: ViewStateWatcher<State>
): Job = lifecycleOwner.lifecycleScope.launch {
    // Collect the state flow within the owner's lifecycle and notify each
    // [ViewStateWatcher.Watcher] whose property has changed.
    getState()
        .flowWithLifecycle(lifecycleOwner.lifecycle, lifecycleState)
        .collect { state ->
            watcher.watchers.forEach {
                // Selectors run on every emitted state; oldValue is null before the first state.
                val newValue = state.let(it.property)
                val oldValue = watcher.lastValue?.let(it.property)
                // The first state fires every callback. After that, a callback fires only when
                // diffStrategy reports a change. lastValue outlives lifecycle restarts, so a
                // re-collected state fires only changed properties.
                if (watcher.lastValue == null || it.diffStrategy(oldValue, newValue)) {
                    it.callback(newValue)
                }
            }
            // Update the last state
            watcher.lastValue = state
        }
}

@MainThread
fun <State : Any> ViewStateDelegate<State>.renderWhenStarted(
    owner: LifecycleOwner,
    watcher: ViewStateWatcher<State>
) {
    // The returned Job is dropped; collection ends when the owner's lifecycleScope is cancelled.
    render(owner, Lifecycle.State.STARTED, watcher)
}
