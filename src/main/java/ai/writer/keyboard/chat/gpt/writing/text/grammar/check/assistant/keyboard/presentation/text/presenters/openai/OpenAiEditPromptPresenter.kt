/*
 * Holds the prompt-editing state for one AiFeature and derives which controls are visible. State
 * lives in the delegated ViewStateDelegateImpl, and every change is a reduce launched on the
 * main-dispatcher scope. Text edits and offer picks update the prompt, and offer picks are also
 * tracked in analytics. Events go through the delegated single buffered observer.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAICreatePromptUsedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The state starts with an empty prompt and both flags false. It keeps these values until the
 * reduce launched in init runs.
 */
internal class OpenAiEditPromptPresenter(
    val aiFeature: AiFeature,
    private val analyticInteractor: AnalyticInteractor,
    dispatcherProvider: DispatcherProvider,
    eventObserver: SingleBufferedEventObserver<Event>
) : SingleBufferedEventObserver<OpenAiEditPromptPresenter.Event> by eventObserver,
    ViewStateDelegate<OpenAiEditPromptPresenter.ViewState> by ViewStateDelegateImpl<ViewState>(
        ViewState(
            "",
            defaultPromptOffers,
            isOffersVisible = false,
            isWriteButtonVisible = false
        )
    ) {

    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.mainDispatcher)

    init {
        // Only Write with text shows the button. A Reply never does.
        val isWriteVisible = (aiFeature is AiFeature.Write && aiFeature.text.isNotEmpty())
        // Offers are shown only when the feature starts with an empty prompt.
        val isOffersVisible = aiFeature.text.isEmpty()
        scope.launch {
            // Initial state is derived from the feature's prefilled text
            reduce {
                copy(
                    promptText = aiFeature.text,
                    isOffersVisible = isOffersVisible,
                    isWriteButtonVisible = isWriteVisible
                )
            }
        }
    }

    fun onPromptTextChanged(newValue: String) {
        // The flag comes from newValue, not the stored prompt. For a Write, "" hides the button
        // and "Hi" shows it. Offer visibility stays as init set it.
        val isWriteVisible = (aiFeature is AiFeature.Write && newValue.isNotEmpty())
        scope.launch {
            reduce { copy(promptText = newValue, isWriteButtonVisible = isWriteVisible) }
        }
    }

    fun onSelectPromptOffer(offer: String) {
        scope.launch {
            // Only promptText changes here. So a Write that started empty keeps its button hidden
            // after an offer is picked, until the text is edited.
            reduce { copy(promptText = offer) }
        }
        // Tracking is not launched in the scope; it is called directly on the caller's thread.
        analyticInteractor.track(OpenAICreatePromptUsedEvent(offer))
    }

    sealed interface Event {
        data class EndEditing(val feature: AiFeature) : Event
        object Dismiss : Event
    }

    data class ViewState(
        val promptText: String,
        val promptOffers: List<String>,
        val isOffersVisible: Boolean,
        val isWriteButtonVisible: Boolean,
    )

    companion object {
        /**
         * This fixed list goes into every initial state, and nothing here changes it.
         */
        private val defaultPromptOffers = listOf(
            "Coworker's birthday wish",
            "Politely end the conversation",
            "Short friendly refusal to meet",
            "Write gratitude sentence for a favour",
            "Write a few words to cheer up a friend",
            "Offer an unhackneyed question to small talk",
            "Write a brief generalized bad support service review"
        )
    }
}
