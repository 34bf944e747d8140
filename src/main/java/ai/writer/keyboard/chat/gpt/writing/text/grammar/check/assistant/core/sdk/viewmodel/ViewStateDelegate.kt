package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel

import kotlinx.coroutines.flow.Flow

/**
 * Exposes screen state as a flow. ViewState values are non-null.
 */
interface ViewStateDelegate<ViewState : Any> {
    val viewState: Flow<ViewState>
}
