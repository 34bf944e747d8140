/*
 * Declares a read-only source that exposes a Flow of T.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

import kotlinx.coroutines.flow.Flow

interface FlowObserver<T> {
    val flow: Flow<T>
}
