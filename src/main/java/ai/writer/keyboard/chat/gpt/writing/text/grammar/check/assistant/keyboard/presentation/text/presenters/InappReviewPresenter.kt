/*
 * Handles the two answers to the keyboard's in-app review prompt. Each handler writes two
 * preferences on the IO dispatcher, then switches to the main dispatcher to post an event. The
 * event is posted through the SingleBufferedEventObserver that the class delegates to, and callers
 * observe the posted events through that same interface.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InappReviewPresenter(
    val dispatcherProvider: DispatcherProvider,
    private val preferencesStorage: AppPreferencesStorage,
    private val eventObserver: SingleBufferedEventObserver<Event>
): SingleBufferedEventObserver<InappReviewPresenter.Event> by eventObserver {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later clicks can still
     * launch; each launch below overrides the main dispatcher with IO.
     */
    private val scope = CoroutineScope(SupervisorJob() +  dispatcherProvider.mainDispatcher )

    sealed class Event {
        object StartInappReviewEvent : Event()
        object StartDismissInappReviewEvent : Event()
    }

    fun onRateAppClicked() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            // Both answers mark the review as requested and restart the apply-button click count
            // from zero.
            preferencesStorage.inappReviewKeyboardRequested = true
            preferencesStorage.imeApplyButtonClickCount = 0
            // The event is posted only after both writes, so an observer reacting to it finds the
            // preferences already updated.
            withContext(dispatcherProvider.mainDispatcher) {
                Event.StartInappReviewEvent.post()
            }
        }
    }

    fun onLateAppClicked() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            // Same preference writes as onRateAppClicked; only the posted event differs.
            preferencesStorage.inappReviewKeyboardRequested = true
            preferencesStorage.imeApplyButtonClickCount = 0
            withContext(dispatcherProvider.mainDispatcher) {
                Event.StartDismissInappReviewEvent.post()
            }
        }
    }

}
