package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowKt

class SingleBufferedEventObserverImpl<Event : Any> : SingleBufferedEventObserver<Event> {
    /**
     * BUFFERED gives the library's default capacity, which holds events posted while no collector
     * is active.
     */
    private val channel: Channel<Event> = Channel(Channel.BUFFERED)
    override val flow: Flow<Event> = FlowKt.q(channel)
    override fun post(event: Event) {
        channel.x(event)
    }
}
