/*
 * Asks a chat-completion use case to reply to or write from the user's text under a preset, and
 * caches each trimmed result in the view state by preset id. It sends the view one-shot events for
 * progress, diff results, errors, copy, insertion, the lock banner and the review prompt. Apply
 * and copy first pass through handleAiFreeUsageCase, which counts usage against a remote limit
 * stored in preferences unless a purchase is restored, and only then call handleAction. Callers
 * must set currentPresets and a REPLY or CREATE generateType before any action method runs. Work
 * runs on a supervised scope with the IO dispatcher, and most events are posted after switching to
 * the main dispatcher.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.RatePlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.PurchaseInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAIChatCompletionUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.openai.OpenAICompletionResponse
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Parameters
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.ParametersUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Presets
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.post
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAICreateBackEditEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAICreateCopyEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAIReplyBackEditEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAIReplyCopyEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAIReplyErrorEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAICreateSuccessfullyAppliedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAIReplySuccessfullyAppliedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAiCreateErrorEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAiCreateReloadEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAiCreateServerResponseEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAiReplyReloadEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.OpenAiReplyServerResponseEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.domain.IncreaseImeApplyAICountUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.openai.GenerateType
import android.text.format.DateUtils
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Event observing and view state come by delegation. The state starts with an empty cache map that
 * is later changed in place under its own lock and never replaced.
 */
class OpenAiGeneratePresenter(
    private val inAppReviewManager: InAppReviewManager,
    private val openAIUseCase: OpenAIChatCompletionUseCase,
    private val analyticInteractor: AnalyticInteractor,
    private val dispatcherProvider: DispatcherProvider,
    private val increaseImeApplyAICountUseCase: IncreaseImeApplyAICountUseCase,
    private val firebaseConfigPreferencesStorage: FirebaseConfigPreferencesStorage,
    private val appPreferencesStorage: AppPreferencesStorage,
    private val purchaseInteractor: PurchaseInteractor,
    eventObserver: SingleBufferedEventObserver<Event>,
    exceptionsEmitter: ExceptionsEmitter,
) : SingleBufferedEventObserver<OpenAiGeneratePresenter.Event> by eventObserver,
    ViewStateDelegate<OpenAiGeneratePresenter.ViewState> by ViewStateDelegateImpl(ViewState(hashMapOf())) {

    /**
     * Chooses which analytics events are tracked. NONE makes every tracking `when` call error(),
     * so the launched coroutine fails and its exception goes to the scope's handler.
     */
    var generateType = GenerateType.NONE

    /**
     * Tells the gate whether the current result was already charged. COPY sets it, so a later copy
     * or apply is not counted again, and APPLY clears it. Example: count 2, copy gives 3; copy
     * again stays 3; apply stays 3 and clears the flag; the next apply gives 4.
     */
    private var usageCounted = false

    /**
     * Text sent in the request, included in analytics events, and returned by resultText when no
     * result is cached.
     */
    var sourceText: CharSequence = ""

    /**
     * Reading this before it is assigned throws IllegalStateException, and the action and
     * generation paths all read it.
     */
    var currentPresets by Delegates.notNull<Presets>()

    /**
     * An empty cached string, left by a failed request, is returned as is, so this can be empty.
     * Example: cache {"reply" -> "Hi!"} with preset id "write" gives sourceText.
     */
    val resultText get() = synchronized(viewState.openAIResultCache) { viewState.openAIResultCache[currentPresets.id] } ?: sourceText

    /**
     * The apply counter and the review check run before the free-usage gate, so both happen even
     * when the lock banner is shown. QueryInappReview is posted without switching to the main
     * dispatcher.
     */
    fun onApplyClicked() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            increaseImeApplyAICountUseCase.execute()

            if (inAppReviewManager.shouldShowReview(RatePlacement.KEYBOARD)) {
                post(Event.QueryInappReview)
            }
            handleAiFreeUsageCase(ActionSource.APPLY)
        }
    }

    /**
     * Copy goes only through the free-usage gate, with no apply counter and no review check.
     */
    fun onCopy() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            handleAiFreeUsageCase(ActionSource.COPY)
        }
    }

    /**
     * When generateType is NONE, error() throws before the post, so BackToEdit never reaches the
     * view.
     */
    fun onBackEdit() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            when (generateType) {
                GenerateType.REPLY -> analyticInteractor.track(OpenAIReplyBackEditEvent())
                GenerateType.CREATE -> analyticInteractor.track(OpenAICreateBackEditEvent())
                else -> error("Incorrect gen type")
            }
            withContext(dispatcherProvider.mainDispatcher) {
                post(Event.BackToEdit)
            }
        }
    }

    /**
     * Tracks the reload and then regenerates, and the cache entry for the preset is overwritten
     * once the request finishes. Neither reload nor send goes through handleAiFreeUsageCase, so
     * neither changes the stored usage count.
     */
    fun onReloadResult() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            when (generateType) {
                GenerateType.CREATE -> OpenAiCreateReloadEvent(sourceText.toString())
                GenerateType.REPLY -> OpenAiReplyReloadEvent(sourceText.toString())
                else -> error("Incorrect gen type")
            }.also { analyticInteractor.track(it) }

            startGenerateText()
        }
    }

    fun onSendGeneratingText() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            startGenerateText()
        }
    }

    /**
     * Runs an action once the gate allows it. APPLY inserts a non-empty cached result, and
     * generates when there is no entry or only the empty entry left by a failure. COPY copies
     * resultText.
     */
    suspend fun handleAction(source: ActionSource) {
        when (source) {
            ActionSource.APPLY -> {
                usageCounted = false

                // Read under the map's lock because handleResult writes to the map from other
                // coroutines.
                val cache = synchronized(viewState.openAIResultCache) { viewState.openAIResultCache[currentPresets.id] }

                if (cache != null) {
                    if (cache.isEmpty()) {
                        startGenerateText()
                    } else {
                        // Launches a separate coroutine, so handleAction returns before the text
                        // is tracked and sent to the field.
                        scope.launch(dispatcherProvider.ioDispatcher) {
                            val text = resultText

                            when (generateType) {
                                GenerateType.REPLY -> OpenAIReplySuccessfullyAppliedEvent(sourceText.toString())
                                GenerateType.CREATE -> OpenAICreateSuccessfullyAppliedEvent(sourceText.toString())
                                else -> error("Incorrect gen type")
                            }.also { analyticInteractor.track(it) }


                            withContext(dispatcherProvider.mainDispatcher) {
                                post(Event.SendResultToEditableField(text))
                            }
                        }
                    }
                } else {
                    startGenerateText()
                }
            }

            ActionSource.COPY -> {
                usageCounted = true

                // Without a cached entry this copies the unchanged source text.
                val text = resultText

                when (generateType) {
                    GenerateType.REPLY -> OpenAIReplyCopyEvent(sourceText.toString())
                    GenerateType.CREATE -> OpenAICreateCopyEvent(sourceText.toString())
                    else -> error("Incorrect gen type")
                }.also { analyticInteractor.track(it) }

                withContext(dispatcherProvider.mainDispatcher) {
                    post(Event.CopyToClipboard(text))
                }
            }
        }
    }

    // Without a purchase, uses above the remote limit are locked until the day changes.
    suspend fun handleAiFreeUsageCase(source: ActionSource) {
        // Only an exact true counts as purchased, so both false and null take the counting path.
        // Purchased users never change the stored count.
        if (purchaseInteractor.restorePurchases() == true) {
            handleAction(source)
        } else {
            // When the current result is already charged, the stored count is reused instead of
            // incremented.
            val newCount = if (!usageCounted) {
                appPreferencesStorage.aiUsageCount + 1
            } else {
                usageCounted = true
                appPreferencesStorage.aiUsageCount
            }

            // Limit read from stored remote config.
            val maxCount = firebaseConfigPreferencesStorage.aiFreeUsageCount

            // Example: limit 5, stored count 5, not yet charged, gives newCount 6. If the last use
            // was today, the banner is shown and the count is left unchanged. On another day the
            // count is set to 0 and lastAiUsageMillis is left as is, so the next gated action
            // stores 1 with a new timestamp.
            if (newCount > maxCount) {
                // isToday checks the stored millis against the current date on the device.
                val nowIsNowDay = DateUtils.isToday(appPreferencesStorage.lastAiUsageMillis)

                if (nowIsNowDay) {
                    // Posted from the IO context without switching to main, unlike most other
                    // events.
                    post(Event.ShowLockBanner(resultText.toString()))
                } else {
                    appPreferencesStorage.aiUsageCount = 0
                    handleAction(source)
                }
            } else {
                // Count and timestamp are stored before the action runs, so the use stays counted
                // even if generation then fails.
                appPreferencesStorage.aiUsageCount = newCount
                appPreferencesStorage.lastAiUsageMillis = System.currentTimeMillis()
                handleAction(source)
            }
        }
    }

    /**
     * The progress event is posted on main before any request starts.
     */
    private suspend fun startGenerateText() {
        withContext(dispatcherProvider.mainDispatcher) {
            post(Event.ShowProgress)
        }
        // With empty source text the progress event is still posted, but no request is made and an
        // error follows.
        if (sourceText.isNotEmpty()) {
            // Captured before the suspending call, so the result is cached under the preset that
            // made the request even if currentPresets changes meanwhile.
            val currentPreset = currentPresets

            val result = openAIUseCase.complete(sourceText.toString(), currentPreset)

            handleResult(currentPreset.id, result)
        } else {
            withContext(dispatcherProvider.mainDispatcher) {
                post(Event.ShowError(IllegalStateException("Empty source text")))
            }
        }
    }

    /**
     * Caches the result under the request's id, and sends events to the view only when that id
     * still matches the current preset. currentId is read after the request has finished, so a
     * preset switched during the request gets its result cached but not shown.
     */
    private suspend fun handleResult(id: String, result: ApiResult<OpenAICompletionResponse>) {
        val currentId = currentPresets.id

        when (result) {
            is ApiResult.Success -> {
                // A reply made only of whitespace becomes "", which is cached, shown as an "Empty
                // result" error, and regenerated by the next apply.
                val cleanedText = result.value.text.trim { Character.isWhitespace(it) }

                synchronized(viewState.openAIResultCache) { viewState.openAIResultCache[id] = cleanedText }


                // Tracks prompt and completion token counts with the preset id, whether or not the
                // result is shown.
                when (generateType) {
                    GenerateType.REPLY -> OpenAiReplyServerResponseEvent(
                        result.value.promptTokens,
                        result.value.completionTokens,
                        id
                    )

                    GenerateType.CREATE -> OpenAiCreateServerResponseEvent(
                        result.value.promptTokens,
                        result.value.completionTokens,
                        id
                    )

                    else -> error("Incorrect gen type")
                }.also { analyticInteractor.track(it) }


                if (currentId == id) {
                    withContext(dispatcherProvider.mainDispatcher) {
                        when {
                            cleanedText.isEmpty() -> {
                                post(Event.ShowError(IllegalStateException("Empty result")))
                            }

                            else -> {
                                post(Event.ShowDiffResult(cleanedText, currentPresets.ui))
                            }
                        }
                    }
                }
            }

            is ApiResult.Failure<*> -> {
                // An empty string marks a failed request, so APPLY regenerates and resultText
                // returns "" for this preset.
                synchronized(viewState.openAIResultCache) { viewState.openAIResultCache[id] = "" }
                if (currentId == id) {
                    withContext(dispatcherProvider.mainDispatcher) {
                        post(Event.ShowError(result.cause))
                    }
                }
                // The error is tracked even when the view was not told because the preset changed.
                when (generateType) {
                    GenerateType.REPLY -> OpenAIReplyErrorEvent()
                    GenerateType.CREATE -> OpenAiCreateErrorEvent()
                    else -> error("Incorrect gen type")
                }.also { analyticInteractor.track(it) }
            }
        }
    }

    /**
     * SupervisorJob keeps one failed coroutine, such as an error() for NONE, from cancelling its
     * siblings. Uncaught exceptions go to the handler built by exceptionsEmitter, and the default
     * dispatcher is main.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcherProvider.mainDispatcher + exceptionsEmitter.createExceptionHandler({}, null))

    /**
     * Which user action triggered the free-usage gate.
     */
    enum class ActionSource {
        APPLY, COPY
    }

    /**
     * One-shot messages to the view, delivered through the delegated SingleBufferedEventObserver.
     */
    sealed class Event {
        data object QueryInappReview : Event()
        data object ShowProgress : Event()
        data object BackToEdit : Event()
        /**
         * Carries resultText so the view can show the current result, or the source text, behind
         * the lock.
         */
        data class ShowLockBanner(val resultText: String) : Event()
        data class ShowDiffResult(val text: CharSequence, val parametersUi: ParametersUi) : Event()
        data class SendResultToEditableField(val text: CharSequence) : Event()
        data class CopyToClipboard(val text: CharSequence) : Event()
        /**
         * The throwable is nullable because failures pass on result.cause as is.
         */
        data class ShowError(val exception: Throwable?) : Event()
    }

    /**
     * HashMap from preset id to result text. The map is not thread-safe, so every read and write
     * in this class synchronizes on it.
     */
    data class ViewState(val openAIResultCache: HashMap<String, String>)

    companion object {
        /**
         * The id "reply" is the cache key for reply results. The prompt embeds the incoming
         * message through its {{user_text}} placeholder and asks for a polite answer in the same
         * language, at temperature 1.
         */
        val replyPresets = Presets(
            id = "reply",
            ui = ParametersUi("Reply", 0, true, false),
            parameters = Parameters(
                path = "chats/text",
                model = "gpt-3.5-turbo",
                promptSystem = "Pretend to be a person. You are an interesting interlocutor with a rich vocabulary.",
                prompt = "I provide you with the message I receive while chatting, and you will offer response to the message as if I am responding. Offer response in the language of the incoming message. Note that you will not comment on the message on your own, and all responses will be polite, respectful, and appropriate for any kind of conversation. Avoid hackneyed responses. Your goal is to help me make a positive impression on those I chat with. The message : {{user_text}}. The response: ",
                maxTokens = 512,
                temperature = 1f,
                timeout = 20
            )
        )

        /**
         * The id "write" keys a separate cache entry. The prompt is only the placeholder and there
         * is no system prompt, so the user's text goes through as the request itself, at
         * temperature 0.7.
         */
        val writePresets = Presets(
            id = "write",
            ui = ParametersUi("Write", 0, true, false),
            parameters = Parameters(
                path = "chats/text",
                model = "gpt-3.5-turbo",
                promptSystem = null,
                prompt = "{{user_text}}",
                maxTokens = 512,
                temperature = 0.7f,
                timeout = 20
            )
        )
    }

}
