/*
 * Drives a four-page onboarding screen. It prepares page images and two-line titles, drawing one
 * half of each title with a LinearGradientForegroundSpan, then updates view state and posts
 * one-shot events as the user pages through and continues. State sits in a ViewStateDelegateImpl
 * and changes through reduce, while events go out through the delegated
 * SingleBufferedEventObserver via post. onPrepareOnboarding must run before onScreenChanged, which
 * indexes the titles it fills. Positions are treated as 1-based: page n shows titles[n-1], and
 * onContinueClick ends the flow once position reaches the item count.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002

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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The primary constructor is private so callers cannot pass their own state delegate; the public
 * constructor below always builds it.
 */
class OnBoardingVariant002ViewModel private constructor(
    private val analyticInteractor: AnalyticInteractor,
    val gdprInteractor: GdprInteractor,
    private val resourceProvider: ResourceProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val appInfoDataRepository: AppInfoDataRepository,
    private val singleEventObserver: SingleBufferedEventObserver<OnBoardingVariant002ViewModel.Event>,
    private val viewStateDelegate: ViewStateDelegateImpl<OnBoardingVariant002ViewModel.ViewState>,
) : ViewModel(),
    SingleBufferedEventObserver<OnBoardingVariant002ViewModel.Event> by singleEventObserver,
    ViewStateDelegate<OnBoardingVariant002ViewModel.ViewState> by viewStateDelegate {

    /**
     * The initial state hides the GDPR links, has an empty title and no items, so the view shows
     * nothing until onPrepareOnboarding reduces the items in.
     */
    constructor(
        analyticInteractor: AnalyticInteractor,
        gdprInteractor: GdprInteractor,
        resourceProvider: ResourceProvider,
        dispatcherProvider: DispatcherProvider,
        appInfoDataRepository: AppInfoDataRepository,
        singleEventObserver: SingleBufferedEventObserver<Event>,
    ) : this(
        analyticInteractor,
        gdprInteractor,
        resourceProvider,
        dispatcherProvider,
        appInfoDataRepository,
        singleEventObserver,
        ViewStateDelegateImpl(
            ViewState(
                isGdprAvailable = false,
                titleOnBoarding = SpannableString(""),
                onBoardingItems = listOf(),
            )
        ),
    )

    /**
     * Stays empty until the coroutine in onPrepareOnboarding assigns it; onScreenChanged reads it
     * by position.
     */
    internal var titles = listOf<Spannable>()

    /**
     * Returns the two parts joined by a newline, with the gradient applied only to textGradient.
     */
    fun buildTitle(
        text: String,
        textGradient: String,
        isGradientFirst: Boolean,
        textPaint: TextPaint,
    ): SpannableStringBuilder {
        val builder: SpannableStringBuilder = SpannableStringBuilder()
        val str1: SpannableString = SpannableString(textGradient)
        // The gradient length is the pixel width of the gradient part alone, measured with the
        // caller's paint so it matches the rendered font.
        val widthTwo = textPaint.measureText(str1.toString())
        // The span covers the whole gradient string and is exclusive at both ends, so the newline
        // and plain text appended next to it do not take the gradient.
        str1.setSpan(
            LinearGradientForegroundSpan(
                widthTwo,
                ContextCompat.getColor(resourceProvider.context, R.color.onboarding_002_gradient_start),
                ContextCompat.getColor(resourceProvider.context, R.color.onboarding_002_gradient_end)
            ), 0, str1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // When true, the gradient text sits on the first line and the plain text on the second.
        // When false, the order is reversed.
        if (isGradientFirst) {
            builder.append(str1)
            builder.append("\n")
            builder.append(text)
        } else {
            builder.append(text)
            builder.append("\n")
            builder.append(str1)
        }
        return builder
    }

    /**
     * textPaint should be the paint of the title view, because buildTitle uses it to size the
     * gradients.
     */
    fun onPrepareOnboarding(textPaint: TextPaint) {
        viewModelScope.launch {
            val onBoardingItems = listOf(
                OnBoarding002ItemUi(R.drawable.im_onboarding_002_00),
                OnBoarding002ItemUi(R.drawable.im_onboarding_002_01),
                OnBoarding002ItemUi(R.drawable.im_onboarding_002_02),
                OnBoarding002ItemUi(R.drawable.im_onboarding_002_03)
            )

            val text1 = resourceProvider.getString(R.string.onboarding_002_title_1)
            val text1Gradient = resourceProvider.getString(R.string.onboarding_002_title_1_gradient)
            val text2 = resourceProvider.getString(R.string.onboarding_002_title_2)
            val text2Gradient = resourceProvider.getString(R.string.onboarding_002_title_2_gradient)
            val text3 = resourceProvider.getString(R.string.onboarding_002_title_3)
            val text3Gradient = resourceProvider.getString(R.string.onboarding_002_title_3_gradient)
            val text4 = resourceProvider.getString(R.string.onboarding_002_title_4)
            val text4Gradient = resourceProvider.getString(R.string.onboarding_002_title_4_gradient)

            // The order alternates by page: pages 1 and 3 put the plain text first, and pages 2
            // and 4 put the gradient text first.
            titles = listOf(
                buildTitle(text1, text1Gradient, isGradientFirst = false, textPaint),
                buildTitle(text2, text2Gradient, isGradientFirst = true, textPaint),
                buildTitle(text3, text3Gradient, isGradientFirst = false, textPaint),
                buildTitle(text4, text4Gradient, isGradientFirst = true, textPaint),
            )

            // Only the items go into state here; the title for each page is set later by
            // onScreenChanged.
            withContext(dispatcherProvider.mainDispatcher) {
                reduce { state -> state.copy(onBoardingItems = onBoardingItems) }
            }
        }
    }

    fun onScreenChanged(position: Int) {
        viewModelScope.launch {
            // For example, position 1 gives true and positions 2 to 4 give false, so only the
            // first page shows the GDPR links.
            val isGdprAvailable = position <= 1
            // position must be between 1 and titles.size. Position 1 maps to titles[0], and any
            // value outside that range throws.
            val title = titles[position - 1]
            reduce { state -> state.copy(isGdprAvailable = isGdprAvailable, titleOnBoarding = title) }
        }

        // Tracking runs in its own coroutine, so it does not wait on the state update. The
        // position is sent as text, for example "3".
        viewModelScope.launch {
            analyticInteractor.track(
                OnboardingPageShowEvent(
                    "002",
                    position.toString()
                )
            )
        }
    }

    fun onContinueClick(position: Int) {
        viewModelScope.launch {
            // Reads the current item count. With 4 items, positions 1 to 3 post NextScreenEvent,
            // and position 4 marks the rating as shown and then shows the banner. If the items
            // were never reduced in, the size is 0 and every position takes the else branch.
            val size = viewStateDelegate.stateFlow.value.onBoardingItems.size
            if (position < size) {
                withContext(dispatcherProvider.mainDispatcher) {
                    Event.NextScreenEvent.post()
                }
            } else {
                appInfoDataRepository.setRatingShown()
                showBanner()
            }
        }
    }

    fun onTermsClicked() {
        // Posted directly from the caller's thread, without launching a coroutine.
        Event.OpenWebBrowserEvent(gdprInteractor.getTermsOfUseUri()).post()
    }

    fun onPrivacyPolicyClicked() {
        Event.OpenWebBrowserEvent(gdprInteractor.getPrivacyPolicyUri()).post()
    }

    fun showBanner() {
        viewModelScope.launch {
            Event.ShowHtmlBanner.post()
        }
    }

    /**
     * One-shot events that the view consumes through the buffered observer.
     */
    sealed interface Event {
        data object NextScreenEvent : Event
        data object GatherConsent : Event
        data object ShowHtmlBanner : Event
        data class OpenWebBrowserEvent(val uri: Uri) : Event
    }

    /**
     * isGdprAvailable toggles the terms and privacy links, titleOnBoarding is the current page's
     * title, and onBoardingItems drives the pages.
     */
    data class ViewState(
        val isGdprAvailable: Boolean,
        val titleOnBoarding: Spannable,
        val onBoardingItems: List<OnBoarding002ItemUi>,
    )

    companion object {}
}
