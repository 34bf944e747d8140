/*
 * Holds the latest HtmlBannerEvent in a state flow that starts at None, and exposes it both as a
 * flow and as a current value.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class HtmlBannerStateObserver : HtmlBannerStateEmitter, HtmlBannerStateFlow {

    /**
     * StateFlow skips equal values, so emitting Ready twice in a row notifies collectors only
     * once.
     */
    private val state: MutableStateFlow<HtmlBannerEvent> = MutableStateFlow(HtmlBannerEvent.None)

    override val flow: Flow<HtmlBannerEvent>
        get() = state.asStateFlow()

    override val currentStateEvent: HtmlBannerEvent
        get() = state.value

    /**
     * Exceptions are ignored here; only emit changes the state.
     */
    override suspend fun emitException(exception: Exception) {
    }

    override suspend fun emit(value: HtmlBannerEvent) {
        state.emit(value)
    }
}
