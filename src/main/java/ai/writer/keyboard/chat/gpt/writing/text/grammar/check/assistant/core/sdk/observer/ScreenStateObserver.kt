/*
 * Holds the latest screen state in a StateFlow that starts at None; emit replaces it, and readers
 * see the newest value.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

import kotlinx.coroutines.flow.MutableStateFlow

class ScreenStateObserver: ScreenStateEmitter, ScreenStateFlow {
    override val flow = MutableStateFlow<ScreenFlow>(
        ScreenFlow.None
    )

    override suspend fun emitException(exception: Exception) {
    }

    override suspend fun emit(value: ScreenFlow) {
        // A StateFlow ignores a value equal to its current one, so emitting the same state again
        // wakes no collector.
        flow.emit(value)
    }
}
