package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import kotlinx.coroutines.flow.Flow

/**
 * Producers call Event.X.post(), and consumers collect flow, usually through collectEvent.
 */
interface SingleBufferedEventObserver<Event> {
    val flow: Flow<Event>
    fun Event.post()
}

/**
 * The same post, with the event as argument.
 */
fun <Event> SingleBufferedEventObserver<Event>.post(event: Event) = event.post()
