/*
 * Records analytics for taps on the keyboard's smartbar and for the AI hint line being shown. Each
 * public handler launches one tracking call on the IO dispatcher inside a shared scope and returns
 * at once. The scope combines a SupervisorJob with a handler built by ExceptionsEmitter, so a
 * failing track call goes to that handler and does not cancel the scope or sibling calls.
 * cancelController cancels pending calls but leaves the scope active, so the handlers keep working
 * afterwards.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.keyboard.KeyboardSettingsBtnTapped
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.AIImproveTappedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.AIReplyTappedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.AIWriteTappedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.KeyboardAIHintLineShownEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

class SmartbarPresenter(
    private val dispatcherProvider: DispatcherProvider,
    private val analyticInteractor: AnalyticInteractor,
    exceptionsEmitter: ExceptionsEmitter
) {

    /**
     * Internal visibility lets other code in the module launch into this scope too. The main
     * dispatcher is only the default, since every handler here switches to IO.
     */
    internal val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.mainDispatcher + exceptionsEmitter.createExceptionHandler({ }, null))


    /**
     * A new event object is built per tap, so repeated taps are tracked as separate events.
     */
    fun onOpenAIWrite() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            analyticInteractor.track(AIWriteTappedEvent())
        }
    }

    fun onOpenAIReply() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            analyticInteractor.track(AIReplyTappedEvent())
        }
    }

    fun onOpenAIImprove() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            analyticInteractor.track(AIImproveTappedEvent())
        }
    }

    fun onSettingsButtonClicked() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            analyticInteractor.track(KeyboardSettingsBtnTapped())
        }
    }

    /** Stops the tracking still running, when the smartbar leaves the window. */
    fun cancelController() {
        // cancelChildren, unlike cancel, keeps the SupervisorJob alive, so taps after the smartbar
        // comes back are still tracked.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Tracked the same way as the tap handlers, so cancelController stops it as well.
     */
    fun onAIHintLineShown() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            analyticInteractor.track(KeyboardAIHintLineShownEvent())
        }
    }
}
