/*
 * Wraps a buffered channel in a flow; receiveAsFlow hands each event to one collector, never to
 * two.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.observer

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Each instance creates its own channel.
 */
internal class SingleBufferedEventObserverImpl<Event>() : SingleBufferedEventObserver<Event> {
    // Events are buffered in a channel until collected
    private val flow: Flow<Event> = Channel<Event>(Channel.BUFFERED).receiveAsFlow()
}
