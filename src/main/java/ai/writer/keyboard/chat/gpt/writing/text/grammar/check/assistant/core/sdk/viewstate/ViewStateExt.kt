/*
 * Connects a ViewStateDelegate's state flow to a ViewStateWatcher for a lifecycle owner. render
 * launches a coroutine in the owner's lifecycleScope that collects only while the lifecycle is at
 * least minActiveState. It calls each watcher's callback when its selected property differs from
 * the one in the previously seen state, then stores that state as lastValue. renderWhenStarted
 * fixes the minimum state at STARTED, and the JvmName functions give non-extension forms.
 */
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
 * Render state in [ViewStateWatcher] with given [minActiveState].
 */
@MainThread
fun <State : Any> ViewStateDelegate<State>.render(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    stateWatcher: ViewStateWatcher<State>
): Job = owner.lifecycleScope.launch {
    // Collect the state flow within the owner's lifecycle and notify each
    // [ViewStateWatcher.Watcher] whose property has changed.
    getState()
        .flowWithLifecycle(owner.lifecycle, minActiveState)
        .collect { state ->
            stateWatcher.watchers.forEach {
                val newValue = state.let(it.property)
                val oldValue = stateWatcher.lastValue?.let(it.property)
                // On the first state lastValue is null, so every watcher fires once. Later, with
                // the default diffStrategy, a property going from 1 to 1 fires nothing, while 1 to
                // 2 fires with 2.
                if (stateWatcher.lastValue == null || it.diffStrategy(oldValue, newValue)) {
                    it.callback(newValue)
                }
            }
            // Update the last state
            stateWatcher.lastValue = state
        }
}

@MainThread
fun <State : Any> ViewStateDelegate<State>.renderWhenStarted(
    owner: LifecycleOwner,
    watcher: ViewStateWatcher<State>
) {
    // The returned Job is discarded, so this collection stops only when the lifecycleScope is
    // cancelled as the owner is destroyed.
    render(owner, Lifecycle.State.STARTED, watcher)
}

@MainThread
@JvmName("renderOf")
fun <State : Any> render(
    viewModel: ViewStateDelegate<State>,
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    stateWatcher: ViewStateWatcher<State>
): Job = viewModel.render(owner, minActiveState, stateWatcher)

@MainThread
@JvmName("renderWhenStartedOf")
fun <State : Any> renderWhenStarted(
    viewModel: ViewStateDelegate<State>,
    owner: LifecycleOwner,
    watcher: ViewStateWatcher<State>
) = viewModel.renderWhenStarted(owner, watcher)
