/*
 * For each non-null LifecycleOwner it receives, attaches a new ViewLifecycleOwnerDestroyObserver
 * to that owner's lifecycle; null values are ignored.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

private class ViewLifecycleOwnerObserver : Observer<LifecycleOwner?> {
    override fun onChanged(value: LifecycleOwner?) {
        value ?: return
        value.lifecycle.addObserver(ViewLifecycleOwnerDestroyObserver())
    }
}
