package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import kotlinx.coroutines.flow.Flow

/**
 * Producers call post, and consumers collect flow, usually through collectEvent.
 */
interface SingleBufferedEventObserver<Event> {
    val flow: Flow<Event>
    fun post(event: Event)
}
