/*
 * Holds a coroutine scope on the main dispatcher, built like the other presenters' scopes with a
 * SupervisorJob and an ExceptionsEmitter exception handler.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class SuggestionPresenter(
    private val dispatcherProvider: DispatcherProvider,
    exceptionsEmitter: ExceptionsEmitter
) {

    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.mainDispatcher + exceptionsEmitter.createExceptionHandler({ }, null))

}
