/*
 * Drives one chat screen: it keeps an immutable ViewState whose item list is the transcript, and
 * emits one-off Events through the delegated buffered observer. On creation it starts three
 * independent coroutines on the IO dispatcher: session counting for in-app review, speech setup,
 * and startChat. Without a prompt the chat opens with a canned bot greeting. With a prompt that
 * has questions, it runs a survey through askUser and runQuestioning, then folds the answers into
 * one query in processAnswers and continues in free chat. Each completion request goes through
 * resolveBotMessage, and state changes go through updateState, mostly after switching to the main
 * dispatcher.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.InAppReviewManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.RatePlacement
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.network.retrofit.result.ApiResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.openai.Parameters
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats.ChatOpenedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.chats.ChatRequestSentEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.ChatInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.CheckSubscriptionNeededToChatUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetCompletionUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.GetPromptQueryUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain.SetChatInAppReviewRequestedUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib.tts.tts.TtsManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider

import android.app.Application
import android.speech.tts.UtteranceProgressListener

import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * The optional prompt selects survey or plain chat mode. currentTimeProvider supplies every item
 * timestamp, and that timestamp is also the key that the speech callbacks use to find a bot
 * message.
 */
class ChatViewModel(
    private val prompt: Prompt?,
    private val inAppReviewManager: InAppReviewManager,
    internal val dispatcherProvider: DispatcherProvider,
    private val resourceProvider: ResourceProvider,
    internal val analyticInteractor: AnalyticInteractor,
    private val chatInteractor: ChatInteractor,
    private val getCompletionUseCase: GetCompletionUseCase,
    internal val setChatInAppReviewRequestedUseCase: SetChatInAppReviewRequestedUseCase,
    private val checkSubscriptionNeededToChatUseCase: CheckSubscriptionNeededToChatUseCase,
    private val getPromptQueryUseCase: GetPromptQueryUseCase,
    private val currentTimeProvider: DataProvider<Long>,
    val ttsManager: TtsManager,
    application: Application,
    singleEventObserver: SingleBufferedEventObserver<ChatViewModel.Event>,
) : AndroidViewModel(application), SingleBufferedEventObserver<ChatViewModel.Event> by singleEventObserver,
    ViewStateDelegate<ChatViewModel.ViewState> {

    /**
     * Holds the single state flow. It starts as an empty free chat, the same value startChat
     * resets to.
     */
    private val viewStateDelegate =
        ViewStateDelegateImpl(ViewState(items = emptyList(), chatState = ChatState.FREE_CHAT))

    init {
        // The three launches run independently, so no order is guaranteed between session
        // counting, speech setup and startChat.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            with(chatInteractor) {
                // Increment user session for in app review
                chatsPreferencesStorage.chatSession += 1

                // A due review posts the platform rate dialog event. The same check runs for the
                // request placement after each successful reply.
                if (inAppReviewManager.shouldShowReview(RatePlacement.CHAT_SESSION)) {
                    Timber.d("Try opening review pop up from chat session placement")
                    Event.ShowPlatformRateDialogEvent.post()
                }
            }
        }
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            ttsManager.initialize()

            // The progress listener is attached only after initialize returns, within the same
            // coroutine.
            setupTts()
        }
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            startChat()

            // This is tracked only after startChat returns, so for a prompt without questions it
            // waits for the whole first completion request. The source is chat without a prompt
            // and prompts otherwise.
            analyticInteractor.track(
                ChatOpenedEvent(
                    source = if (prompt == null) {
                        "chat"
                    } else {
                        "prompts"
                    },
                ),
            )
        }
    }

    /**
     * Releases ttsManager when the view model is cleared; nothing else is torn down here.
     */
    override fun onCleared() {
        ttsManager.release()
    }

    /**
     * Installs one listener. Each of its callbacks maps over the whole item list and changes only
     * the bot message whose timestamp, turned into a string, equals the utterance id. An id that
     * matches no bot message leaves the list unchanged.
     */
    private fun setupTts() {
        ttsManager.setCallback(
            object : UtteranceProgressListener() {
                // The engine reports each word as a range as it is spoken.
                override fun onRangeStart(utteranceId: String, start: Int, end: Int, frame: Int) {
                    viewModelScope.updateState {
                        copy(
                            items = items
                                .map {
                                    // Example: a reply stamped 42 matches only utterance id "42",
                                    // and each range event raises its spokenWordCount by one.
                                    if (it is ChatItemUi.BotMessageItem && it.timestamp.toString() == utteranceId) {
                                        it.copy(spokenWordCount = it.spokenWordCount + 1)
                                    } else {
                                        it
                                    }
                                }
                        )
                    }
                }

                // Stopping, failing and finishing all end the same way: the message is marked as
                // no longer speaking and keeps its word count.
                override fun onStop(utteranceId: String, interrupted: Boolean) = onDone(utteranceId)

                override fun onError(utteranceId: String) = onDone(utteranceId)

                override fun onDone(utteranceId: String) {
                    viewModelScope.updateState {
                        copy(
                            items = items
                                .map {
                                    if (it is ChatItemUi.BotMessageItem && it.timestamp.toString() == utteranceId) {
                                        it.copy(isSpeaking = false)
                                    } else {
                                        it
                                    }
                                }
                        )
                    }
                }

                override fun onStart(utteranceId: String) {
                    viewModelScope.updateState {
                        copy(
                            items = items
                                .map {
                                    if (it is ChatItemUi.BotMessageItem && it.timestamp.toString() == utteranceId) {
                                        // The count restarts from zero, so a message spoken a
                                        // second time is counted again from its first word.
                                        it.copy(isSpeaking = true, spokenWordCount = 0)
                                    } else {
                                        it
                                    }
                                }
                        )
                    }
                }
            }
        )
    }

    /**
     * Asks the question at currentQuestionIndex by appending it and advancing the index. With no
     * prompt, or an index past the last question, it only clears the input.
     */
    private fun askUser() {
        Event.ClearInputAction.post()

        val questionIndex = viewState.currentQuestionIndex
        val question = prompt?.questions?.getOrNull(questionIndex) ?: return

        // The new list is built from the state read now, before the launch below applies it.
        // Example: with three questions and index 0, question 0 is appended and the index becomes
        // 1.
        val updatedItems = viewState.items.plus(
            ChatItemUi.PromptSurveyItem.PromptQuestionItem(
                timestamp = currentTimeProvider.provide(),
                value = question,
            )
        )

        // This is launched on viewModelScope's default main dispatcher, so the update runs on the
        // main thread that updateState is annotated for.
        viewModelScope.launch {
            updateState {
                copy(
                    items = updatedItems,
                    chatState = ChatState.QUESTIONING,
                    currentQuestionIndex = questionIndex + 1,
                )
            }
        }
    }

    /**
     * Returns a new list with the reply appended and leaves the state untouched. Every reply is
     * marked copyable, and shouldBeSaid depends on whether ttsManager supports the reply's
     * language.
     */
    private suspend fun addBotMessage(items: List<ChatItemUi>, message: String): List<ChatItemUi> {
        return items + ChatItemUi.BotMessageItem(
            timestamp = currentTimeProvider.provide(),
            value = message,
            shouldBeCopied = true,
            shouldBeSaid = ttsManager.isLanguageSupported(message)
        )
    }

    /**
     * Answer items are collected in transcript order, so the query receives the answers in the
     * order the questions were answered.
     */
    private suspend fun processAnswers() {
        val items = viewState.items
            .filterIsInstance<ChatItemUi.PromptSurveyItem.PromptAnswerItem>()
            .map { it.value }
            .toTypedArray()

        // Marks the chat in-app review as requested in its own coroutine; the query below does not
        // wait for it.
        viewModelScope.launch { setChatInAppReviewRequestedUseCase.update(true) }
        // The questionnaire is over: what the user sends next goes to the free chat.
        withContext(dispatcherProvider.mainDispatcher) {
            updateState { copy(chatState = ChatState.FREE_CHAT) }
        }
        // prompt is non-null here because currentQuestionIndex only grows in askUser, which
        // returns early without a prompt question. restoreSession true means no pending message
        // item is added.
        runFreeChat(getPromptQueryUseCase.process(prompt!!, *items), true)
    }

    /**
     * Builds the opening transcript in one of three ways: a greeting without a prompt, an
     * immediate completion of the prompt text when it has no questions, or the survey items
     * followed by the first question.
     */
    internal suspend fun startChat() {
        // A restart begins from an empty transcript.
        withContext(dispatcherProvider.mainDispatcher) {
            updateState { ViewState(items = emptyList(), chatState = ChatState.FREE_CHAT) }
        }
        if (prompt == null) {
            val botFirstMessage =
                resourceProvider.getString(R.string.ui_chat_bot_first_message)

            withContext(dispatcherProvider.mainDispatcher) {
                // Language support is checked before the item is built, so the greeting is marked
                // speakable only when ttsManager supports it.
                val shouldBeSaid = ttsManager.isLanguageSupported(botFirstMessage)
                updateState {
                    copy(
                        items = items.plus(
                            ChatItemUi.BotMessageItem(
                                timestamp = currentTimeProvider.provide(),
                                value = botFirstMessage,
                                istFirstMessage = true,
                                shouldBeSaid = shouldBeSaid,
                            ),
                        ),
                    )
                }
            }
        } else {
            // handles questioning before final prompt
            if (prompt.questions.isEmpty()) {
                // The prompt text itself is sent as the first query, so the chat opens with a
                // typing item and then either the reply or an error event.
                resolveBotMessage(prompt.text)
            } else {
                // Every question is seeded at once, stamped back by index shl 1 (two units per
                // index), and the introduction is stamped two units below one step past the last
                // question. With three questions and a time of T on every read, the questions get
                // T, T-2 and T-4 and the introduction gets T-8. Without prompt text, the
                // introduction uses a default subtitle.
                withContext(dispatcherProvider.mainDispatcher) {
                    updateState {
                        copy(
                            items = prompt.questions.mapIndexed { index, question ->
                                ChatItemUi.PromptSurveyItem.PromptQuestionItem(
                                    timestamp = currentTimeProvider.provide() - (index shl 1),
                                    value = question,
                                )
                            }.plus(
                                ChatItemUi.PromptSurveyItem.PromptIntroductionItem(
                                    timestamp = currentTimeProvider.provide() - ((prompt.questions.size + 1) shl 1),
                                    value = prompt.text ?: resourceProvider.getString(
                                        R.string.ui_chat_bot_prompt_questions_subtitle_default
                                    ),
                                )
                            ),
                        )
                    }
                }

                // Then asks question 0, which becomes the last item and so the one that
                // postQuestion answers next.
                askUser()
            }
        }
    }

    /**
     * Adds the user's text first, then the subscription check chooses the path: null posts an
     * error, true opens the subscription screen, and false fetches a reply. In every case the user
     * message stays in the transcript.
     */
    internal suspend fun runFreeChat(message: String, restoreSession: Boolean) {
        withContext(dispatcherProvider.mainDispatcher) {
            addUserMessage(message)
        }

        when (checkSubscriptionNeededToChatUseCase.checkSubscriptionNeeded()) {
            null -> Event.ShowErrorAction().post()

            false -> {
                // restoreSession is true when processAnswers replays the survey, and in that case
                // no pending message item is shown.
                if (restoreSession.not()) {
                    withContext(dispatcherProvider.mainDispatcher) {
                        showPendingMessage(message)
                    }
                }

                resolveBotMessage(message)
            }

            true -> Event.NavigateToSubscriptionAction.post()
        }
    }

    /**
     * Records an answer to the last asked question, then either asks the next one or, once past
     * the last index, sends the answers. Example with three questions: after question 2 is asked
     * the index is 3, and 3 > 2 leads to processAnswers. Without a prompt the bound falls back to
     * 0.
     */
    internal suspend fun runQuestioning(message: String) {
        withContext(dispatcherProvider.mainDispatcher) {
            postQuestion(message)
        }

        if (viewState.currentQuestionIndex > prompt?.questions?.lastIndex ?: 0) {
            processAnswers()
        } else {
            askUser()
        }
    }

    /**
     * A typing item is shown while the request runs and is removed on both success and failure.
     */
    private suspend fun resolveBotMessage(message: String) {
        // This local prompt shadows the property and is the instruction text sent with the query:
        // the prompt's text, or else the greeting string.
        val prompt = this.prompt?.text ?: resourceProvider.getString(R.string.ui_chat_bot_first_message)
        withContext(dispatcherProvider.mainDispatcher) {
            updateState {
                copy(items = items + ChatItemUi.TypingProgressItem)
            }
        }

        analyticInteractor.track(ChatRequestSentEvent())

        // Parameters is built by position in the order its constructor declares, with the local
        // prompt text in the fourth place.
        val result = getCompletionUseCase
            .getCompletion(
                query = message,
                parameters = Parameters(
                    "chats/text",
                    "gpt-3.5-turbo",
                    null,
                    prompt,
                    256,
                    1.0f,
                    20,
                )
            )

        if (result is ApiResult.Success) {
            // The reply list is built from state read after the request completes, with the typing
            // item dropped, and is then written on the main dispatcher.
            val botItems = addBotMessage(
                items = viewState.items
                    .filter { it !is ChatItemUi.TypingProgressItem },
                message = result.value.text
            )
            withContext(dispatcherProvider.mainDispatcher) {
                updateState {
                    copy(items = botItems)
                }
            }

            // Only successful replies raise the success counter that the request placement's
            // review check uses.
            with(chatInteractor) {
                // Increment success requests count for in app review
                chatsPreferencesStorage.successRequests += 1

                if (inAppReviewManager.shouldShowReview(RatePlacement.CHAT_REQUEST)) {
                    Timber.d("Try opening review pop up from chat request placement")
                    Event.ShowPlatformRateDialogEvent.post()
                }
            }
        } else {
            // Any result other than Success ends here without touching the review counters.
            withContext(dispatcherProvider.mainDispatcher) {
                updateState {
                    copy(items = items.filterNot { it is ChatItemUi.TypingProgressItem })
                }
            }

            Event.ShowErrorAction().post()
        }
    }

    /**
     * Launches its own main-dispatcher coroutine, so the caller does not wait for the update to
     * apply.
     */
    private fun addUserMessage(message: String) {
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            updateState {
                val newItems = buildList {
                    // Every earlier question loses its choices and separator, and every earlier
                    // user message is made permanent.
                    items.forEach {
                        add(
                            when (it) {
                                is ChatItemUi.PromptSurveyItem.PromptQuestionItem -> {
                                    it.copy(
                                        choices = null,
                                        hasIntermediateSeparator = false,
                                    )
                                }

                                is ChatItemUi.UserMessageItem -> {
                                    it.copy(isTempMessage = false)
                                }

                                else -> {
                                    it
                                }
                            }
                        )
                    }
                    // The new message is appended as temporary until the next call to
                    // addUserMessage makes it permanent.
                    add(
                        ChatItemUi.UserMessageItem(
                            timestamp = currentTimeProvider.provide(),
                            value = message,
                            isTempMessage = true
                        )
                    )
                }

                copy(items = newItems, lastUserInput = message)
            }
        }
    }

    /**
     * Turns the last item, which must be a question, into an answered one. Its choices are
     * cleared, and a temporary user message and an answer item with the same text follow it. If
     * the last item is anything else, the function returns at once and neither the update nor the
     * input clear happens.
     */
    private suspend fun CoroutineScope.postQuestion(message: String) {
        val choiceItem = viewState.items.last() as? ChatItemUi.PromptSurveyItem.PromptQuestionItem ?: return

        updateState {
            copy(
                items = items
                    .dropLast(1)
                    .plus(
                        listOf(
                            choiceItem.copy(
                                choices = null,
                                hasIntermediateSeparator = false,
                            ),
                            ChatItemUi.UserMessageItem(
                                timestamp = currentTimeProvider.provide(),
                                value = message,
                                isTempMessage = true,
                            ),
                            ChatItemUi.PromptSurveyItem.PromptAnswerItem(
                                timestamp = currentTimeProvider.provide() - 1,
                                value = message
                            ),
                        )
                    )
            )
        }

        // The input is cleared only after a 200 ms pause that follows the update.
        delay(200)

        Event.ClearInputAction.post()
    }

    /**
     * Appends a pending item carrying the sent text, stamped with the current time.
     */
    private fun CoroutineScope.showPendingMessage(message: String) {
        updateState {
            copy(
                items = items.plus(
                    ChatItemUi.PendingMessageItem(
                        timestamp = currentTimeProvider.provide(),
                        value = message,
                    )
                )
            )
        }
    }

    /**
     * The latest value of the state flow, read without suspending; several methods build their
     * next item list from it.
     */
    val viewState: ViewState
        get() = viewStateDelegate.stateFlow.value

    /**
     * Adapts a receiver-only reducer to reduce, whose lambda argument it ignores. It is annotated
     * for the main thread, which is why most callers switch to the main dispatcher first.
     */
    @MainThread
    fun CoroutineScope.updateState(action: ViewState.() -> ViewState) {
        reduce { action() }
    }

    /**
     * Exposes the state as a read-only StateFlow, so only this class writes it.
     */
    override fun getState(): Flow<ViewState> = viewStateDelegate.stateFlow.asStateFlow()

    /**
     * Runs the reduction through viewStateDelegate within the given scope.
     */
    override fun CoroutineScope.reduce(action: ViewState.(ViewState) -> ViewState) =
        with(viewStateDelegate) { reduce(action) }

    /**
     * The UI entry points below move their work to the IO dispatcher and return at once. Copy and
     * share instead post their events and track synchronously.
     */
    fun onSendClicked(text: String) {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) { sendMessage(text) }
    }

    fun onActionCopyClicked(text: String) {
        Event.CopyToClipboardAction(text).post()
        trackResponseCopied()
    }

    fun onActionShareClicked(text: String) {
        Event.ShareAction(text).post()
        trackResponseShared()
    }

    /**
     * Calls trackChatReload only; the reset work runs from onResetConfirmed through confirmReset.
     */
    fun onResetChatClicked() {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) { trackChatReload() }
    }

    fun onResetConfirmed() {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) { confirmReset() }
    }

    fun onSettingsClick() {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) { openSettings() }
    }

    fun onSubscriptionResult(subscribed: Boolean) {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) { handleSubscriptionResult(subscribed) }
    }

    /**
     * Rating outcomes go to setInAppReviewChatRequested on success and to
     * clearInAppReviewChatRequested on error.
     */
    fun onRateSuccessfully() {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) { setInAppReviewChatRequested() }
    }

    fun onRateError() {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) { clearInAppReviewChatRequested() }
    }

    companion object {
        /**
         * QUESTIONING is set by askUser while the survey runs, and FREE_CHAT is restored by
         * processAnswers and by every reset in startChat.
         */
        enum class ChatState { QUESTIONING, FREE_CHAT }
    }

    /**
     * currentQuestionIndex is the index of the next question askUser will ask. lastUserInput holds
     * the most recent text passed to addUserMessage.
     */
    data class ViewState(
        val items: List<ChatItemUi>,
        val chatState: ChatState,
        val lastUserInput: String = "",
        val currentQuestionIndex: Int = 0,
    )

    /**
     * One-off UI commands, delivered through the buffered observer by post.
     */
    sealed interface Event {
        data class SharpScrollToPositionAction(val position: Int) : Event
        data class CopyToClipboardAction(val text: String) : Event
        data class ShareAction(val text: String) : Event
        data class SetInputAction(val text: String) : Event
        data object ClearInputAction : Event
        data object NavigateToSubscriptionAction : Event
        data object NavigateToSettingsEvent : Event
        data object ShowPlatformRateDialogEvent : Event
        data object ShowResetConfirmationDialog : Event
        /**
         * Defaults to the generic chat error string, and every error posted in this class uses
         * that default.
         */
        data class ShowErrorAction(@StringRes val messageRes: Int = R.string.ui_chat_error_action) : Event
    }
}
