/*
 * Keeps a Boolean in a state flow that starts at false and passes each change on to collectors.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class InappBannerOnScreenStateObserver : InappBannerOnScreenStateEmitter,
    InappBannerOnScreenStateFlow {

    /**
     * Repeated equal values are merged, so emitting true, true after the initial false gives
     * collectors false, then true once.
     */
    private val state: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val flow: Flow<Boolean>
        get() = state.asStateFlow()

    /**
     * Exceptions are discarded; this observer tracks only the Boolean.
     */
    override suspend fun emitException(exception: Exception) {
    }

    override suspend fun emit(value: Boolean) {
        state.emit(value)
    }
}
