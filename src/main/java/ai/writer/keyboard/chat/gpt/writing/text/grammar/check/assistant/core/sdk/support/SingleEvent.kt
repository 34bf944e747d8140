/*
 * Wraps a value so it is handed out at most once, and adds collectEvent helpers for LiveData or a
 * Flow of such wrappers that call the callback only on the first read of each wrapper. Any later
 * read of the same instance yields null and is skipped. For example, a LiveData delivers its last
 * value again to a newly active observer, and that repeat is skipped.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Wraps a value that should be consumed only once.
class SingleEvent<T>(private val content: T) {

    private var hasBeenHandled = false
        private set

    /**
     * Returns content the first time and null on every later call; if the content itself is null,
     * the collectEvent helpers skip it as if it had already been handled.
     */
    fun getContentIfNotHandled(): T? {

        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

}

inline fun <reified T> LiveData<SingleEvent<T>>.collectEvent(
    lifecycleOwner: LifecycleOwner,
    crossinline onEventUnhandledContent: (T) -> Unit
) = this.observe(lifecycleOwner, Observer {  event ->
    event.getContentIfNotHandled()?.let {value -> onEventUnhandledContent(value)}
})

inline fun <T> Flow<SingleEvent<T>>.collectEvent(
    lifecycleOwner: LifecycleOwner,
    crossinline onEventUnhandledContent: (T) -> Unit
) = lifecycleOwner.lifecycleScope.launch {
    collect { event ->
        event.getContentIfNotHandled()?.let { value -> onEventUnhandledContent(value) }
    }
}

inline fun <T> Flow<SingleEvent<T>>.collectEvent(
    scope: CoroutineScope,
    crossinline onEventUnhandledContent: (T) -> Unit
) = scope.launch {
    collect { event ->
        event.getContentIfNotHandled()?.let { value -> onEventUnhandledContent(value) }
    }
}
