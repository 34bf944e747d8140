/*
 * Follows the fragment's view lifecycle owner and attaches a WatcherDestroyObserver to each new
 * view lifecycle, so each view clears the shared watcher when it is destroyed.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

class ViewLifecycleOwnerObserver(
    private val watcherRef: Ref.ObjectRef<ViewStateWatcher<KeyboardSetupViewModel.ViewState>?>,
) : Observer<LifecycleOwner?> {
    override fun onChanged(owner: LifecycleOwner?) {
        // A null owner, emitted while no view exists, is skipped.
        owner.let { it ?: return }
            .lifecycle
            .addObserver(WatcherDestroyObserver(watcherRef))
    }
}
