/*
 * Supplies the state and the close event for a hint overlay. On request it builds two styled texts
 * from string resources, each with the highlight phrase set in a custom typeface and teal colour.
 * It publishes them as a single ViewState update. Event posting and view-state handling come from
 * delegated implementations. Work runs in a private scope on the main dispatcher, with resource
 * and span building moved to the IO dispatcher.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.text.CustomTypefaceSpan
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts from a state with two empty texts, so a view that renders before onScreenShown finishes
 * shows blank text.
 */
internal class AIReplyHintPresenter(
    private val resourceProvider: ResourceProvider,
    private val dispatcherProvider: DispatcherProvider,
    eventObserver: SingleBufferedEventObserver<Event>,
    exceptionsEmitter: ExceptionsEmitter,
) : SingleBufferedEventObserver<AIReplyHintPresenter.Event> by eventObserver,
    ViewStateDelegate<AIReplyHintPresenter.ViewState> by ViewStateDelegateImpl(
        AIReplyHintPresenter.ViewState(
            pressButtonText = SpannableString.valueOf(""),
            titleText = SpannableString.valueOf(""),
        )
    ) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. Failures go to the handler
     * created by exceptionsEmitter.
     */
    private val scope = CoroutineScope(
        SupervisorJob() +
            dispatcherProvider.mainDispatcher +
            exceptionsEmitter.createExceptionHandler()
    )

    /**
     * Read once at construction and matched in both texts by onScreenShown.
     */
    private val highlightText = resourceProvider.getString(R.string.ai_tune_hint_highlight_text)

    /**
     * Only posts OnHintClose on the IO dispatcher; closing changes no view state.
     */
    fun onGotItClicked() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            Event.OnHintClose.post()
        }
    }

    fun onScreenShown() {
        scope.launch(dispatcherProvider.ioDispatcher) {
            val pressButtonText = resourceProvider.getString(R.string.ai_tune_hint_press_button).let { text ->
                val typeface = resourceProvider.getTypeface()
                // Both spans cover the first occurrence of highlightText. If it starts at index 6
                // and is 5 characters long, the span covers 6 to 11, end exclusive. The string is
                // expected to contain the phrase.
                val startIndex = text.indexOf(highlightText)
                val endIndex = startIndex + highlightText.length

                SpannableString(text).apply {
                    setSpan(
                        CustomTypefaceSpan(typeface),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(resourceProvider.context, R.color.teal_a200)),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                }
            }

            // Applies the same typeface and colour styling as pressButtonText to a different
            // string resource.
            val titleText = resourceProvider.getString(R.string.ai_tune_hint_on_tap).let { text ->
                val typeface = resourceProvider.getTypeface()
                val startIndex = text.indexOf(highlightText)
                val endIndex = startIndex + highlightText.length

                SpannableString(text).apply {
                    setSpan(
                        CustomTypefaceSpan(typeface),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(resourceProvider.context, R.color.teal_a200)),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                }
            }

            // Both texts are set in one reduce on the main dispatcher, so observers receive them
            // together rather than one at a time.
            withContext(dispatcherProvider.mainDispatcher) {
                reduce { copy(pressButtonText = pressButtonText, titleText = titleText) }
            }
        }
    }

    /**
     * The only event type, posted when the user acknowledges the hint through onGotItClicked.
     */
    sealed class Event {
        object OnHintClose : Event()
    }

    /**
     * A data class, so reduce can replace fields through copy.
     */
    data class ViewState(
        val pressButtonText: SpannableString,
        val titleText: SpannableString
    )
}
