/*
 * Clears the watcher's last seen state when a view lifecycle ends, so the next view starts without
 * it.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class WatcherDestroyObserver(
    private val watcherRef: Ref.ObjectRef<ViewStateWatcher<KeyboardSetupViewModel.ViewState>?>,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Once the fragment is destroyed and the reference emptied, this does nothing.
        watcherRef.element?.lastValue = null
    }
}
