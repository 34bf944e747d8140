/*
 * Sends a keyboard orientation-change analytics event, passing the caller's orientation string
 * unchanged into the event.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.keyboard.KeyboardOrientationChangeEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class TextInputLayoutViewPresenter(
    private val analyticInteractor: AnalyticInteractor,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * The SupervisorJob keeps one failed tracking coroutine from cancelling the scope, so later
     * orientation changes can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.mainDispatcher)

    fun onOrientationChanged(orientationType: String) {
        // This overrides the scope's main dispatcher, so tracking runs on the IO dispatcher.
        scope.launch(dispatcherProvider.ioDispatcher) {
            analyticInteractor.track(KeyboardOrientationChangeEvent(orientationType))
        }
    }
}
