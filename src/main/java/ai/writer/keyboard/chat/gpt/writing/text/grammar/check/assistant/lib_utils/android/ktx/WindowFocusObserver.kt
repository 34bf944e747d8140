/*
 * Lifecycle observer that adds a window-focus listener to the fragment's view on ON_CREATE and
 * reports focus true on each resume. It runs onStopAction on stop and on destroy. On destroy it
 * also removes both the listener and itself. The listener lives in a shared ObjectRef so the same
 * instance can be removed later.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx

import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.jvm.internal.Ref

internal class WindowFocusObserver(
    private val focusListener: Ref.ObjectRef<ViewTreeObserver.OnWindowFocusChangeListener?>,
    private val fragment: Fragment,
    private val callback: (Boolean) -> Unit,
    val onStopAction: () -> Unit,
    private val lifecycle: Lifecycle
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> {
                // The null check keeps a repeated ON_CREATE from adding a duplicate listener. The
                // listener wraps callback directly, so callback gets every raw focus change.
                if (focusListener.element != null) return
                focusListener.element = ViewTreeObserver.OnWindowFocusChangeListener(callback)
                fragment.view?.viewTreeObserver?.addOnWindowFocusChangeListener(focusListener.element)
            }
            Lifecycle.Event.ON_RESUME -> {
                // Focus is reported as gained on resume without querying the window.
                callback.invoke(true)
            }
            Lifecycle.Event.ON_STOP -> {
                onStopAction.invoke()
            }
            Lifecycle.Event.ON_DESTROY -> {
                onStopAction.invoke()
                // Removal uses the stored instance, and the holder is then cleared for reuse.
                fragment.view?.viewTreeObserver?.removeOnWindowFocusChangeListener(focusListener.element)
                lifecycle.removeObserver(this)
                focusListener.element = null
            }
            else -> {}
        }
    }
}
