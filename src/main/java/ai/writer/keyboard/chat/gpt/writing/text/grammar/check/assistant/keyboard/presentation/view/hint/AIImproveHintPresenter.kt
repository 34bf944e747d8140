/*
 * Builds the styled text for an in-keyboard hint about AI improvement and reports the hint's
 * analytics. onScreenShown tracks a shown event. It then loads two strings, marks the first
 * occurrence of a fixed highlighted word in each with a typeface span and an accent color span,
 * and publishes both as the new view state. onGotItClicked tracks a continue event and then posts
 * a close event. Both run as coroutines in a single scope that the presenter creates and owns.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.view.hint

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer.ExceptionsEmitter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.support.text.CustomTypefaceSpan
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.AITuneHintContinueTappedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.openai.AITuneHintShownEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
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
 * Event posting and view state come from the two delegates. State starts with two empty
 * spannables, so anything reading it before onScreenShown finishes sees empty texts.
 */
internal class AIImproveHintPresenter(
    private val resourceProvider: ResourceProvider,
    private val analyticInteractor: AnalyticInteractor,
    private val dispatcherProvider: DispatcherProvider,
    eventObserver: SingleBufferedEventObserver<AIImproveHintPresenter.Event>,
    exceptionsEmitter: ExceptionsEmitter,
) : SingleBufferedEventObserver<AIImproveHintPresenter.Event> by eventObserver,
    ViewStateDelegate<AIImproveHintPresenter.ViewState> by ViewStateDelegateImpl(
        AIImproveHintPresenter.ViewState(
            pressButtonText = SpannableString.valueOf(""),
            titleText = SpannableString.valueOf(""),
        ),
    ) {

    /**
     * The SupervisorJob keeps one failed child coroutine from cancelling the scope. A failure in
     * onScreenShown therefore does not stop a later onGotItClicked from launching.
     */
    private val scope: CoroutineScope =
        CoroutineScope(
            SupervisorJob() + dispatcherProvider.mainDispatcher + exceptionsEmitter.createExceptionHandler(
                {},
                null,
            ),
        )
    /**
     * Read once at construction. Both texts below are searched for exactly this string, and the
     * match is case-sensitive.
     */
    private val highlightedWord: String = resourceProvider.getString(R.string.keyboard_hint_ai_improve_highlighted_word)

    fun onScreenShown() {
        scope.launch {
            analyticInteractor.track(AITuneHintShownEvent())
            // Both texts get the highlighted word marked with the accent typeface and color.
            val pressButtonText = resourceProvider.getString(R.string.keyboard_hint_ai_improve_press_button)
            val pressButtonTypeface = resourceProvider.getTypeface()
            val pressButtonHighlightColor = ContextCompat.getColor(
                resourceProvider.context,
                R.color.hint_highlight,
            )
            // Only the first occurrence is marked, and the word must be present, because indexOf
            // returns -1 otherwise and -1 is not a valid span start. Example: text "Press AI now"
            // with the word "AI" gives start 6 and end 8, an end-exclusive range that covers both
            // letters.
            val pressButtonStart = pressButtonText.indexOf(highlightedWord)
            val pressButtonEnd = pressButtonStart + highlightedWord.length
            val pressButtonSpannable =
                SpannableString(pressButtonText).apply {
                    setSpan(
                        CustomTypefaceSpan(pressButtonTypeface),
                        pressButtonStart,
                        pressButtonEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                    setSpan(
                        ForegroundColorSpan(pressButtonHighlightColor),
                        pressButtonStart,
                        pressButtonEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                }
            val titleText = resourceProvider.getString(R.string.keyboard_hint_ai_improve_title)
            val titleTypeface = resourceProvider.getTypeface()
            val titleHighlightColor = ContextCompat.getColor(resourceProvider.context, R.color.hint_highlight)
            // The same rule applies here: the title must contain the word, and only its first
            // occurrence gets the spans.
            val titleStart = titleText.indexOf(highlightedWord)
            val titleEnd = titleStart + highlightedWord.length
            val titleSpannable =
                SpannableString(titleText).apply {
                    setSpan(
                        CustomTypefaceSpan(titleTypeface),
                        titleStart,
                        titleEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                    setSpan(
                        ForegroundColorSpan(titleHighlightColor),
                        titleStart,
                        titleEnd,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                    )
                }
            withContext(dispatcherProvider.mainDispatcher) {
                // Both new texts are set in a single reduce call on the main dispatcher, which
                // copies the current state and replaces its two texts.
                reduce {
                    copy(
                        pressButtonText = pressButtonSpannable,
                        titleText = titleSpannable,
                    )
                }
            }
        }
    }

    fun onGotItClicked() {
        scope.launch {
            analyticInteractor.track(AITuneHintContinueTappedEvent())
            // The close event is posted only after track returns. If tracking throws, this
            // coroutine ends and no close event is sent.
            Event.OnHintClose.post()
        }
    }

    /**
     * These fields hold SpannableString rather than String so that the typeface and color spans
     * travel with the text to whatever renders the state.
     */
    data class ViewState(
        val pressButtonText: SpannableString,
        val titleText: SpannableString,
    )

    sealed class Event {

        data object OnHintClose : Event()
    }

}
