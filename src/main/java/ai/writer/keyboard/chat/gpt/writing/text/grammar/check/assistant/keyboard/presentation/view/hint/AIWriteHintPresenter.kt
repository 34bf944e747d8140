/*
 * Builds the styled text for a keyboard hint popup and signals when the user dismisses it. The
 * presenter owns a coroutine scope. onScreenShown reads three strings from resources, styles the
 * word held in highlightText inside the first two with a regular typeface and the primary color,
 * then replaces the view state with all three at once. Until that runs, the state holds three
 * empty strings. onGotItClicked posts OnHintClose through the delegated event observer.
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
 * View state handling is delegated to ViewStateDelegateImpl, seeded with empty texts, and event
 * handling to the injected eventObserver, so callers read both state and events straight from this
 * presenter.
 */
class AIWriteHintPresenter(
    val resourceProvider: ResourceProvider,
    val dispatcherProvider: DispatcherProvider,
    private val eventObserver: SingleBufferedEventObserver<Event>,
    exceptionsEmitter: ExceptionsEmitter,
) : ViewStateDelegate<AIWriteHintPresenter.ViewState> by ViewStateDelegateImpl(
        ViewState(
            pressButtonText = SpannableString.valueOf(""),
            titleText = SpannableString.valueOf(""),
            descriptionText = SpannableString.valueOf(""),
        ),
    ),
    SingleBufferedEventObserver<AIWriteHintPresenter.Event> by eventObserver {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later clicks and shows
     * can still run.
     */
    val scope: CoroutineScope =
        CoroutineScope(
            SupervisorJob() + dispatcherProvider.mainDispatcher + exceptionsEmitter.createExceptionHandler({}, null),
        )

    /**
     * Read once at construction; both styled strings must contain this text for their spans to be
     * placed.
     */
    val highlightText = resourceProvider.getString(R.string.scripts)

    /**
     * Posting goes through the scope, so it runs on the main dispatcher like the state updates.
     */
    fun onGotItClicked() {
        scope.launch {
            Event.OnHintClose.post()
        }
    }

    fun onScreenShown() {
        scope.launch {
            val hintText = resourceProvider.getString(
                R.string.keyboard_hint_popup_text,
            )
            val typeface = resourceProvider.getRegularTypeface()

            val hintHighlightText = highlightText
            // Only the first occurrence is styled. The word must occur in hintText, since indexOf
            // gives -1 otherwise and that is no valid span start.
            val hintStart = hintText.indexOf(
                hintHighlightText,
            )
            val spannableHint = SpannableString(
                hintText,
            )
            // The span end is exclusive and equals start plus the highlight length: a 7-character
            // word at index 10 covers indices 10 to 16.
            spannableHint.setSpan(
                CustomTypefaceSpan(typeface),
                hintStart,
                hintStart + hintHighlightText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
            spannableHint.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        resourceProvider.context,
                        R.color.primary_color,
                    ),
                ),
                hintStart,
                hintStart + hintHighlightText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )

            val hintText2 = resourceProvider.getString(
                R.string.keyboard_hint_popup_text_2,
            )
            val typeface2 = resourceProvider.getRegularTypeface()

            // The title text is styled the same way, using the same highlight word but its own
            // index within hintText2.
            val hintStart2 = hintText2.indexOf(
                hintHighlightText,
            )
            val spannableHint2 = SpannableString(
                hintText2,
            )
            spannableHint2.setSpan(
                CustomTypefaceSpan(typeface2),
                hintStart2,
                hintStart2 + hintHighlightText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
            spannableHint2.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        resourceProvider.context,
                        R.color.primary_color,
                    ),
                ),
                hintStart2,
                hintStart2 + hintHighlightText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )

            // The description text carries no spans.
            val spannableHint3 = SpannableString(
                resourceProvider.getString(
                    R.string.keyboard_hint_popup_text_3,
                ),
            )

            // All three texts are replaced together in a single ViewState, so the view gets them
            // in one update.
            withContext(dispatcherProvider.mainDispatcher) {
                reduce {
                    ViewState(
                        pressButtonText = spannableHint,
                        titleText = spannableHint2,
                        descriptionText = spannableHint3,
                    )
                }
            }
        }
    }

    /**
     * OnHintClose is an object because the close event carries no data.
     */
    sealed class Event {
        object OnHintClose : Event()
    }

    /**
     * The fields are SpannableString so the typeface and color spans set above reach the view.
     */
    data class ViewState(
        val pressButtonText: SpannableString,
        val titleText: SpannableString,
        val descriptionText: SpannableString,
    )
}
