/*
 * Drives a four-page onboarding screen: it prepares the page images and gradient-styled titles,
 * swaps the title and consent flag as pages change, and emits one-shot navigation and banner
 * events. onPrepareOnboarding fills the shared titles list and shows its first entry, and
 * onScreenChanged later reads that list by page number, so it must run first. State changes go
 * through reduce from the delegated ViewStateDelegate. Events are posted through the delegated
 * SingleBufferedEventObserver, mostly after switching to the main dispatcher.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.view.spans.LinearGradientForegroundSpan
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.onboarding.OnboardingPageShowEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Starts with consent hidden, an empty title and no pages; the screen stays blank until
 * onPrepareOnboarding pushes real content.
 */
class OnBoardingVariant004ViewModel(
    private val analyticInteractor: AnalyticInteractor,
    val gdprInteractor: GdprInteractor,
    private val resourceProvider: ResourceProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val appInfoDataRepository: AppInfoDataRepository,
    singleEventObserver: SingleBufferedEventObserver<OnBoardingVariant004ViewModel.Event>
) : ViewModel(),
    SingleBufferedEventObserver<OnBoardingVariant004ViewModel.Event> by singleEventObserver,
    ViewStateDelegate<OnBoardingVariant004ViewModel.ViewState> by ViewStateDelegateImpl(
        viewState = OnBoardingVariant004ViewModel.ViewState(
            isGdprAvailable = false,
            titleOnBoarding = SpannableString(""),
            onBoardingItems = listOf()
        )
    ) {

    companion object {}

    /**
     * Holds one title per page, in page order. It stays empty until onPrepareOnboarding runs, and
     * onScreenChanged reads it by page number minus one.
     */
    internal var titles = listOf<Spannable>()

    /**
     * Builds a two-line title in which only textTwo carries the gradient. isFirst puts the plain
     * textOne on the top line; otherwise the gradient text comes first. For example, isFirst =
     * false with "A" and "B" gives "B\nA", with "B" in the gradient.
     */
    private fun buildTitle(
        textOne: String,
        textTwo: String,
        isFirst: Boolean,
        textPaint: TextPaint
    ) = SpannableStringBuilder().apply {
        val textBlack = SpannableString(textTwo)
        // Measures the text with the caller's paint, so the gradient width matches the width of
        // that text when drawn with this paint.
        val measureTextWidth = textPaint.measureText(textBlack.toString())

        textBlack.setSpan(
            LinearGradientForegroundSpan(
                width = measureTextWidth,
                startColor = ContextCompat.getColor(resourceProvider.context, R.color.first_onboarding_gradient),
                endColor = ContextCompat.getColor(resourceProvider.context, R.color.last_onboarding_gradient)
            ),
            0,
            textBlack.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // textBlack is a SpannableString, so appending it keeps its gradient span, while textOne
        // stays unstyled.
        if (isFirst) {
            this.append(
                textOne
            )
            this.append(
                "\n"
            )
            this.append(
                textBlack
            )
        } else {
            this.append(
                textBlack
            )
            this.append(
                "\n"
            )
            this.append(
                textOne
            )
        }
    }

    fun onPrepareOnboarding(
        textPaint: TextPaint
    ) {
        viewModelScope.launch {
            val onBoardingImage = listOf(
                OnBoarding004ItemUi(
                    imageRes = R.drawable.im_onboarding_004_00
                ),
                OnBoarding004ItemUi(
                    imageRes = R.drawable.im_onboarding_004_01
                ),
                OnBoarding004ItemUi(
                    imageRes = R.drawable.im_onboarding_004_02
                ),
                OnBoarding004ItemUi(
                    imageRes = R.drawable.im_onboarding_004_03
                )
            )

            // Each title passes its *_two string as the plain text and its *_one string as the
            // gradient text. Pages 1 and 3 put the gradient line on top, and pages 2 and 4 put it
            // below.
            val firstTitleTwo = resourceProvider.getString(
                stringRes = R.string.first_title_two
            )

            val firstTitleOne = resourceProvider.getString(
                stringRes = R.string.first_title_one
            )

            titles = listOf(
                buildTitle(
                    textOne = firstTitleTwo,
                    textTwo = firstTitleOne,
                    isFirst = false,
                    textPaint = textPaint
                ),
                buildTitle(
                    textOne = resourceProvider.getString(
                        stringRes = R.string.second_title_two
                    ),
                    textTwo = resourceProvider.getString(
                        stringRes = R.string.second_title_one
                    ),
                    isFirst = true,
                    textPaint = textPaint
                ),
                buildTitle(
                    textOne = resourceProvider.getString(
                        stringRes = R.string.third_title_two
                    ),
                    textTwo = resourceProvider.getString(
                        stringRes = R.string.third_title_one
                    ),
                    isFirst = false,
                    textPaint = textPaint
                ),
                buildTitle(
                    textOne = resourceProvider.getString(
                        stringRes = R.string.fourth_title_two
                    ),
                    textTwo = resourceProvider.getString(
                        stringRes = R.string.fourth_title_one
                    ),
                    isFirst = true,
                    textPaint = textPaint
                )
            )

            // Only the first title is published here. The other titles appear when onScreenChanged
            // reports their page.
            withContext(
                context = dispatcherProvider.mainDispatcher
            ) {
                reduce { state ->
                    state.copy(
                        titleOnBoarding = titles.first(),
                        onBoardingItems = onBoardingImage
                    )
                }
            }
        }
    }

    /**
     * Keeps a handle to the most recently launched auto-swipe coroutine and is replaced on each
     * call.
     */
    private var currentJob: Job? = null
    /**
     * Posts itemCount NextScreenEvent events, waiting before each one. For example, itemCount 4
     * gives events at roughly 5, 10, 15 and 20 seconds, and zero or a negative count posts
     * nothing.
     */
    fun startAutoSwipeOnboarding(
        itemCount: Int
    ) {
        // Advances to the next page every 5 seconds
        currentJob = viewModelScope.launch {
            (0 until itemCount).forEach { _ ->
                delay(5000)
                withContext(
                    context = dispatcherProvider.mainDispatcher
                ) {
                    Event.NextScreenEvent.post()
                }
            }
        }
    }

    /**
     * step is 1-based and must be within 1..titles.size. A step of 0 or one past the last page
     * makes the titles lookup throw.
     */
    fun onScreenChanged(
        step: Int
    ) {
        viewModelScope.launch {

            // Consent is offered only on the first page. For example, step 1 sets isGdprAvailable
            // to true, and step 2 or later sets it to false.
            val isFirst = step <= 1

            // Steps are numbered from 1
            val titleBlack = titles[step - 1]

            reduce { state ->
                state.copy(
                    isGdprAvailable = isFirst,
                    titleOnBoarding = titleBlack
                )
            }

        }
        // Analytics run in their own coroutine, so tracking does not wait on the state update. The
        // page number is sent as text, so step 3 is reported as screen "3".
        viewModelScope.launch {
            analyticInteractor.track(
                item = OnboardingPageShowEvent(
                    id = "004",
                    screen = step.toString()
                )
            )
        }
    }

    /**
     * On the first page this only advances the pager. From any later page, it marks the rating as
     * shown and asks for the HTML banner.
     */
    fun onContinueClick(
        step: Int,
    ) {
        viewModelScope.launch {
            if (step <= 1) {
                withContext(
                    context = dispatcherProvider.mainDispatcher
                ) {
                    Event.NextScreenEvent.post()
                }
            } else {
                // The rating flag is written before the banner event is requested.
                appInfoDataRepository.setRatingShown()
                showBanner()
            }
        }
    }

    /**
     * Posts the banner event from a fresh coroutine without switching to the main dispatcher,
     * unlike the other event posts.
     */
    private fun showBanner() {
        viewModelScope.launch {
            Event.ShowHtmlBanner.post()
        }
    }

    /**
     * One-shot signals to the screen, buffered by the delegated observer until the UI collects
     * them.
     */
    sealed interface Event {

        data object NextScreenEvent : Event

        data object GatherConsent : Event

        data class ToWebInfoScreenEvent(
            val uri: Uri
        ) : Event

        data object ShowHtmlBanner : Event

    }

    /**
     * isGdprAvailable follows the page number, titleOnBoarding is the current page's styled title,
     * and onBoardingItems lists one image per page.
     */
    data class ViewState(
        val isGdprAvailable: Boolean,
        val titleOnBoarding: Spannable,
        val onBoardingItems: List<OnBoarding004ItemUi>
    )

}
