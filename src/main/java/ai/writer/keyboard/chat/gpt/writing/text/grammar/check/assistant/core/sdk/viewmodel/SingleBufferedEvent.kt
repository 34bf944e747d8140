/*
 * Ties event collection to a lifecycle. Each collectEvent launches a coroutine in the lifecycle's
 * scope that collects the observer's flow only while it is RESUMED, cancels collection below that
 * state and restarts it on return; the scope ends it on destroy. The other functions forward to
 * these two.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

fun <Event : Any> SingleBufferedEventObserver<Event>.collectEvent(
        lifecycle: Lifecycle,
        block: (Event) -> Unit,
) {
    lifecycle.coroutineScope.launch {
        flow.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { block(it) }
    }
}

fun <Event : Any> SingleBufferedEventObserver<Event>.collectEvent(
        owner: LifecycleOwner,
        block: (Event) -> Unit,
) {
    owner.lifecycleScope.launch {
        flow.flowWithLifecycle(owner.lifecycle, Lifecycle.State.RESUMED)
                .collect { block(it) }
    }
}

/**
 * The JvmName keeps this from clashing on the JVM with the extension collectEvent, which compiles
 * to the same parameter list.
 */
@JvmName("collectEventOf")
fun <Event : Any> collectEvent(
        observer: SingleBufferedEventObserver<Event>,
        lifecycle: Lifecycle,
        block: (Event) -> Unit,
) = observer.collectEvent(lifecycle, block)

/**
 * collectEventWithOwner is the owner overload under another name.
 */
fun <Event : Any> SingleBufferedEventObserver<Event>.collectEventWithOwner(
        owner: LifecycleOwner,
        callback: (Event) -> Unit,
) = collectEvent(owner, callback)

@JvmName("collectEventWithOwnerOf")
fun <Event : Any> collectEventWithOwner(
        observer: SingleBufferedEventObserver<Event>,
        owner: LifecycleOwner,
        callback: (Event) -> Unit,
) = observer.collectEvent(owner, callback)
