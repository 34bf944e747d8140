/*
 * Drives a keyboard panel that rewrites the user's text with presets loaded from remote config. It
 * keeps the trimmed input, requests a completion for the selected preset and caches each preset's
 * result in the view state. Public `on...` handlers launch coroutines on the IO dispatcher, and
 * state reductions and event posts switch back to the main dispatcher. Results reach the UI as
 * one-shot Events through the delegated observer, while the state flow carries the prompt list,
 * the selected position and the result cache. `currentPresets` has no value until prompt loading
 * or a preset change assigns it, so onSetupAiOptions has to run before apply or reload.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.RatePlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.PurchaseInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.firebase.config.RemoteConfigInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAIChatCompletionUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAICompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.ParametersUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Presets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.AITuneTypeChangedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAIErrorEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAIReloadEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAIServerResponseEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAISpellcheckEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAISuccessfullyAppliedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.domain.IncreaseImeApplyAICountUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.openai.OpenAIPromptUi

import android.text.format.DateUtils

import java.util.UUID

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Implements the observer interface by delegating to eventObserver, so consumers read events from
 * the same buffer that post() writes into.
 */
class OpenAiPresenter(
    private val inAppReviewManager: InAppReviewManager,
    private val openAIUseCase: OpenAIChatCompletionUseCase,
    private val remoteConfigInteractor: RemoteConfigInteractor,
    private val analyticInteractor: AnalyticInteractor,
    private val dispatcherProvider: DispatcherProvider,
    private val increaseImeApplyAICountUseCase: IncreaseImeApplyAICountUseCase,
    private val firebaseConfigPreferencesStorage: FirebaseConfigPreferencesStorage,
    private val appPreferencesStorage: AppPreferencesStorage,
    private val purchaseInteractor: PurchaseInteractor,
    private val eventObserver: SingleBufferedEventObserver<Event>,
    exceptionsEmitter: ExceptionsEmitter
) : SingleBufferedEventObserver<OpenAiPresenter.Event> by eventObserver,
    ViewStateDelegate<OpenAiPresenter.ViewState> {

    /**
     * Starts from the defaults: no prompt items, position -1 and an empty result cache.
     */
    private val viewStateDelegate = ViewStateDelegateImpl(ViewState())

    /**
     * Kept in the same order as openAIPromptItems, so a tapped item's index in that list is also
     * its preset's index here.
     */
    private var presetsList: List<Presets> = emptyList()

    /**
     * Delegates.notNull throws IllegalStateException if this is read before it is first assigned.
     */
    private var currentPresets: Presets by Delegates.notNull()

    /**
     * Emptiness decides whether a request is made, and results are compared against this value to
     * choose between the same-result and diff-result events.
     */
    private var currentText: CharSequence = ""

    /**
     * SupervisorJob stops a failing launch from cancelling the other launches or the scope, and
     * uncaught exceptions go to the emitter's handler; a launch without a dispatcher, as in
     * onClear, runs on the main dispatcher.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
            dispatcherProvider.mainDispatcher +
            exceptionsEmitter.createExceptionHandler({ }, null)
    )

    override fun getState(): Flow<ViewState> {
        return viewStateDelegate.stateFlow.asStateFlow()
    }

    /**
     * Forwards to the delegate; callers here run it on the main dispatcher.
     */
    override fun CoroutineScope.reduce(action: ViewState.(ViewState) -> ViewState) {
        with(viewStateDelegate) { reduce(action) }
    }

    /**
     * A snapshot of the flow's value; its cache map is mutated in place by handleResult, not
     * replaced through reduce.
     */
    private val currentState: ViewState
        get() = viewStateDelegate.stateFlow.value

    /**
     * Read on every call, so a changed config value applies to the next tap.
     */
    private fun getAIFreeUsageCountLimit() = firebaseConfigPreferencesStorage.aiFreeUsageCount

    // Users without a purchase get a limited number of AI uses per day.
    private suspend fun handleAiFreeUsageCase() {
        // Comparing with true means only an explicit true result counts as a purchase.
        if (purchaseInteractor.restorePurchases() == true) {
            applyOrAnalyze()
        } else {
            // Example with a limit of 3 and a stored count of 3: the new count 4 exceeds the
            // limit. If the last recorded use was today, the lock banner is shown; otherwise the
            // count restarts at 0 and this apply goes ahead.
            val newAIUsageCount = appPreferencesStorage.aiUsageCount.plus(1)
            if (newAIUsageCount > getAIFreeUsageCountLimit()) {
                val isToday = DateUtils.isToday(appPreferencesStorage.lastAiUsageMillis)
                if (isToday) {
                    // The banner carries the current preset's cached result, or the raw input when
                    // none is cached.
                    val text = currentState.openAIResultCache[currentPresets.id] ?: currentText
                    Event.ShowLockBanner(text.toString()).post()
                } else {
                    appPreferencesStorage.aiUsageCount = 0
                    applyOrAnalyze()
                }
            } else {
                // The timestamp stored here is what isToday checks once the limit is exceeded.
                appPreferencesStorage.aiUsageCount = newAIUsageCount
                appPreferencesStorage.lastAiUsageMillis = System.currentTimeMillis()
                applyOrAnalyze()
            }
        }
    }

    private suspend fun loadOpenAIPrompts() {
        val firebasePromptsResult = remoteConfigInteractor.getOpenAiPresets()

        // sortedBy is stable and distinctBy keeps the first occurrence, so a duplicated id keeps
        // its lowest-order entry: a(2), b(1), a(0) becomes a(0), b(1).
        presetsList = firebasePromptsResult.presets
            .sortedBy { it.ui.order }
            .distinctBy { it.id }

        // Every load assigns fresh random unique ids to the items.
        val openAIPromptUiList = presetsList.mapTo(ArrayList()) {
            OpenAIPromptUi(
                uniqueId = UUID.randomUUID().toString(),
                name = it.ui.title,
                isSelected = false
            )
        }

        withContext(dispatcherProvider.mainDispatcher) {
            // With an empty list the state and currentPresets are left unchanged; otherwise the
            // first preset and the first item become the selection.
            if (presetsList.isNotEmpty()) {
                currentPresets = presetsList.first()
                openAIPromptUiList[0] = openAIPromptUiList[0].copy(isSelected = true)
                reduce { copy(openAIPromptItems = openAIPromptUiList, selectedAiTunePosition = 0) }
            }
        }

        // This check runs after the presets are published, so the list appears even when there is
        // no text to analyze.
        if (currentText.isEmpty()) {
            analyticInteractor.track(OpenAIErrorEvent("empty_field"))
            withContext(dispatcherProvider.mainDispatcher) {
                Event.ShowEmptyText.post()
            }
        }
    }

    private suspend fun applyOrAnalyze() {
        // A missing or empty entry, including the empty string stored after a failure, triggers a
        // new request; otherwise the cached text is sent to the edit field.
        val openAIResult = currentState.openAIResultCache[currentPresets.id]
        if (openAIResult.isNullOrEmpty()) {
            startAnalyzingText()
        } else {
            scope.launch(dispatcherProvider.ioDispatcher) {
                // Reads the cache again inside the launch and falls back to the raw input if the
                // entry is gone.
                val text = currentState.openAIResultCache[currentPresets.id] ?: currentText

                analyticInteractor.track(
                    OpenAISuccessfullyAppliedEvent(currentPresets.id)
                )

                withContext(dispatcherProvider.mainDispatcher) {
                    Event.SendResultToEditableField(text).post()
                }
            }
        }
    }

    /**
     * The counter and the review check run before the free-usage gate, so they also run on a tap
     * that ends with the lock banner.
     */
    fun onApplyClicked() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            increaseImeApplyAICountUseCase.handle()
            if (inAppReviewManager.shouldShowReview(RatePlacement.KEYBOARD)) {
                Event.QueryInappReview.post()
            }
            handleAiFreeUsageCase()
        }
    }

    /**
     * Analysis starts only when there is input; for empty input loadOpenAIPrompts has already
     * posted ShowEmptyText.
     */
    fun onSetupAiOptions() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            loadOpenAIPrompts()
            if (currentText.isNotEmpty()) {
                startAnalyzingText()
            }
        }
    }

    /**
     * Requests a new completion even when a result is cached; the new result replaces the cached
     * entry.
     */
    fun onReloadResult() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            analyticInteractor.track(
                OpenAIReloadEvent(
                    currentPresets.id
                )
            )
            startAnalyzingText()
        }
    }

    fun onAITuneOptionChanged(item: OpenAIPromptUi) {
        scope.launch(dispatcherProvider.ioDispatcher) {
            // The position indexes presetsList too, which relies on both lists sharing the order
            // set in loadOpenAIPrompts.
            val position = currentState.openAIPromptItems.indexOf(item)

            currentPresets = presetsList[position]

            analyticInteractor.track(
                AITuneTypeChangedEvent(currentPresets.id)
            )

            // Items equal to the tapped one are marked selected and every other item is cleared.
            val prompts = currentState.openAIPromptItems.map {
                it.copy(isSelected = it == item)
            }

            withContext(dispatcherProvider.mainDispatcher) {
                reduce { copy(openAIPromptItems = prompts, selectedAiTunePosition = position) }
            }

            // With input, the cache decides: an empty entry (failure) or no entry requests again,
            // a result equal to the input posts ShowSameResult and any other result posts
            // ShowDiffResult.
            if (currentText.isNotEmpty()) {
                if (currentState.openAIResultCache.containsKey(currentPresets.id)) {
                    val result = currentState.openAIResultCache[currentPresets.id] ?: ""
                    withContext(dispatcherProvider.mainDispatcher) {
                        if (result.isEmpty()) {
                            startAnalyzingText()
                        } else if (result.isNotEmpty() && result == currentText) {
                            Event.ShowSameResult(result, currentPresets.ui).post()
                        } else if (result.isNotEmpty() && result != currentText) {
                            Event.ShowDiffResult(result, currentPresets.ui).post()
                        }
                    }
                } else {
                    startAnalyzingText()
                }
            }
        }
    }

    /**
     * The state reset is launched and runs later on the main dispatcher, while these fields are
     * cleared at once on the calling thread; currentPresets keeps its last value.
     */
    fun onClear() {
        scope.launch {
            reduce { ViewState() }
        }
        presetsList = emptyList()
        currentText = ""
    }

    /**
     * Trimming lets the input match trimmed results, for example " hi \n" becomes "hi"; the value
     * is written on an IO coroutine, so it lands after this call returns.
     */
    fun onUpdateAITuneText(newText: CharSequence) {
        scope.launch(dispatcherProvider.ioDispatcher) {
            currentText = newText.trim()
        }
    }

    override fun Event.post() {
        with(eventObserver) { post() }
    }

    /**
     * Progress is posted even for empty input, in which case no request follows.
     */
    private suspend fun startAnalyzingText() {
        withContext(dispatcherProvider.mainDispatcher) {
            Event.ShowProgress.post()
        }

        if (currentText.isNotEmpty()) {
            // The id is captured before the suspending request, so the result is stored under the
            // preset that was requested even if the selection changes meanwhile.
            val id = currentPresets.id
            val response = openAIUseCase.complete(currentText.toString(), currentPresets)
            handleResult(id, response)
        }
    }

    // Results are cached per preset; only the currently selected preset's result is shown.
    private suspend fun handleResult(
        id: String,
        result: ApiResult<OpenAICompletionResponse>
    ) {
        // Read after the response arrives, so this is the preset selected now, which may differ
        // from id.
        val currentId = currentPresets.id
        when (result) {
            is ApiResult.Success -> {
                val response = result.value
                val text = response.text.trim()
                val cache = currentState.openAIResultCache
                // The lock guards a map that coroutines on different threads write and read; an
                // in-place change like this one makes the StateFlow emit nothing.
                synchronized(cache) { cache[id] = text }
                val cachedResult = text
                // && binds tighter than ||, so presets without a success alert always count as
                // "right". Otherwise it depends on whether this response's cached result equals
                // the input.
                val isSuccessfullyApplied =
                    !cachedResult.isNullOrEmpty() && cachedResult == currentText ||
                        !currentPresets.ui.isSuccessAlert

                analyticInteractor.track(
                    OpenAISpellcheckEvent(
                        if (isSuccessfullyApplied) {
                            "right"
                        } else {
                            "wrong"
                        }
                    )
                )

                // Token counts are tracked against the preset that produced them.
                analyticInteractor.track(
                    OpenAIServerResponseEvent(
                        response.promptTokens,
                        response.completionTokens,
                        id
                    )
                )

                // Only the selected preset's result is shown; any other result is only cached for
                // a later preset change or apply.
                if (currentId == id) {
                    withContext(dispatcherProvider.mainDispatcher) {
                        if (text.isEmpty()) {
                            Event.ShowError(IllegalStateException("Empty result")).post()
                        } else {
                            // Identical text counts as the same result only for presets with a
                            // success alert; for other presets it is shown as a diff.
                            if (text == currentText && currentPresets.ui.isSuccessAlert) {
                                Event.ShowSameResult(text, currentPresets.ui).post()
                            } else {
                                Event.ShowDiffResult(text, currentPresets.ui).post()
                            }
                        }
                    }
                }
            }

            is ApiResult.Failure<*> -> {
                val cache = currentState.openAIResultCache
                // The empty string marks a failure, which applyOrAnalyze and onAITuneOptionChanged
                // treat as no result and request again.
                synchronized(cache) { cache[id] = "" }

                if (currentId == id) {
                    withContext(dispatcherProvider.mainDispatcher) {
                        Event.ShowError(result.cause).post()
                    }
                }

                analyticInteractor.track(
                    OpenAIErrorEvent("server_error")
                )
            }
        }
    }

    /**
     * selectedAiTunePosition is -1 until presets load; openAIResultCache maps a preset id to its
     * trimmed result text, or to an empty string after a failed request.
     */
    data class ViewState(
        val openAIPromptItems: List<OpenAIPromptUi> = emptyList(),
        val selectedAiTunePosition: Int = -1,
        val openAIResultCache: HashMap<String, String> = hashMapOf()
    )

    /**
     * One-shot commands for the UI, delivered through the buffered observer instead of the state
     * flow.
     */
    sealed class Event {
        data object QueryInappReview : Event()
        data object ShowEmptyText : Event()
        data class ShowLockBanner(val resultText: String) : Event()
        data object ShowProgress : Event()
        data class ShowSameResult(val text: CharSequence, val parametersUi: ParametersUi) : Event()
        data class ShowDiffResult(val text: CharSequence, val parametersUi: ParametersUi) : Event()
        data class SendResultToEditableField(val text: CharSequence) : Event()
        data class ShowError(val exception: Throwable?) : Event()
    }
}
