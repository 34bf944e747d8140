/*
 * Buffers posted events in a channel read as a flow, so each event reaches one collector, even one
 * that starts later; trySend drops events once the buffer is full.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class SingleBufferedEventObserverImpl<Event : Any> : SingleBufferedEventObserver<Event> {
    private val channel: Channel<Event> = Channel(Channel.BUFFERED)
    override val flow: Flow<Event> = channel.receiveAsFlow()
    override fun Event.post() {
        channel.trySend(this)
    }
}
