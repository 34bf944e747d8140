/*
 * Ties the watcher reference to the fragment's lifecycle: from onCreate to onDestroy it follows
 * the view lifecycle owner LiveData, then removes that observer and empties the reference.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class ViewStateWatcherLifecycleObserver(
    private val watcherRef: Ref.ObjectRef<ViewStateWatcher<KeyboardSetupViewModel.ViewState>?>,
    private val fragment: KeyboardSetupFragment,
) : DefaultLifecycleObserver {
    private val ownerObserver = ViewLifecycleOwnerObserver(watcherRef)

    override fun onCreate(owner: LifecycleOwner) {
        // observeForever has no owner to stop it, so the matching removeObserver in onDestroy is
        // needed to end it.
        fragment.viewLifecycleOwnerLiveData.observeForever(ownerObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        fragment.viewLifecycleOwnerLiveData.removeObserver(ownerObserver)
        // After this, WatcherDestroyObserver finds null and does nothing.
        watcherRef.element = null
    }
}
