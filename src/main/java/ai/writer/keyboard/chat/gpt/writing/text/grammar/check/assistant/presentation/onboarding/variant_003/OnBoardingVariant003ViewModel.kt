/*
 * Drives the third onboarding variant by holding the view state, posting events through the
 * delegated SingleBufferedEventObserver, and handing most work to package-level functions that
 * receive this view model. onPrepareOnboarding has to run before any screen change, because it
 * fills titles, which screen changes index into. A screen change reduces the state and logs an
 * analytics event. Continue clicks and the auto-swipe timer post NextScreenEvent or
 * ShowHtmlBanner, and the policy links post a ToWebInfoScreenEvent.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.gdpr.GdprInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.view.spans.LinearGradientForegroundSpan
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.repository.appinfo.AppInfoDataRepository
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.providers.ResourceProvider

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collaborators are public properties so the package-level helpers can reach them; post comes from
 * the delegated observer and state from viewStateDelegate.
 */
class OnBoardingVariant003ViewModel(
    val analyticInteractor: AnalyticInteractor,
	val gdprInteractor: GdprInteractor,
    val resourceProvider: ResourceProvider,
    val dispatcherProvider: DispatcherProvider,
    val appInfoDataRepository: AppInfoDataRepository,
    singleEventObserver: SingleBufferedEventObserver<Event>,
) : ViewModel(),
    SingleBufferedEventObserver<OnBoardingVariant003ViewModel.Event> by singleEventObserver,
    ViewStateDelegate<OnBoardingVariant003ViewModel.ViewState> {

    /**
     * Set to the job from startAutoSwipeOnboarding; cancelling it stops the remaining timed
     * swipes.
     */
    internal var autoSwipeJob: Job? = null
    /**
     * Starts with an empty title, no items and GDPR off until prepareOnboarding reduces in the
     * loaded state.
     */
    internal val viewStateDelegate = ViewStateDelegateImpl(
        ViewState(
            isGdprAvailable = false,
            titleOnBoarding = SpannableString(""),
            onBoardingItems = emptyList()
        )
    )
    /**
     * Filled by prepareOnboarding with one title per screen; reduceScreenChanged reads entry
     * screen - 1, so screen changes must come after preparation, as the list starts empty.
     */
    var titles: List<Spannable> = emptyList()

    /**
     * Builds a two-line title in which only the gradientText line carries a gradient foreground
     * span sized to its measured width; gradientFirst picks which line is on top.
     */
    fun buildGradientTitle(
        plainText: String,
        gradientText: String,
        gradientFirst: Boolean,
        paint: TextPaint
    ): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            val gradientSpannable = SpannableString(gradientText).apply {
                // Measured with the caller's paint, and this width is what the gradient span
                // receives.
                val textWidth = paint.measureText(toString())
                // The span covers the whole gradient text and is exclusive at both ends, so text
                // appended next to it does not take on the gradient.
                setSpan(
                    LinearGradientForegroundSpan(
                        textWidth,
                        ContextCompat.getColor(resourceProvider.context, R.color.mask_judge),
                        ContextCompat.getColor(
                            resourceProvider.context,
                            R.color.white_transparent_60
                        )
                    ),
                    0,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // With plainText "A", gradientText "B" and gradientFirst true the result is "B\nA"
            // with only B in gradient; with false it is "A\nB".
            if (gradientFirst) {
                append(gradientSpannable)
                append("\n")
                append(plainText)
            } else {
                append(plainText)
                append("\n")
                append(gradientSpannable)
            }
        }
    }

	override fun getState(): Flow<ViewState> = viewStateDelegate.getState()

	/**
	 * Forwards reduce to viewStateDelegate so every state update goes through one state holder.
	 */
	override fun CoroutineScope.reduce(action: ViewState.(ViewState) -> ViewState) =
		with(viewStateDelegate) { reduce(action) }

	/**
	 * Launched on viewModelScope; prepareOnboarding switches to the main dispatcher only for its
	 * final state reduce.
	 */
	fun onPrepareOnboarding(textPaint: TextPaint) {
		viewModelScope.launch { prepareOnboarding(this@OnBoardingVariant003ViewModel, textPaint) }
	}

	/**
	 * The reduce runs in a launched coroutine, while the page is tracked directly on the calling
	 * thread.
	 */
	fun onScreenChanged(screen: Int) {
		viewModelScope.launch { reduceScreenChanged(this, screen, this@OnBoardingVariant003ViewModel) }
		trackOnboardingPage(this, screen)
	}

	/**
	 * Each call launches a new timer job and stores it in autoSwipeJob, replacing the reference to
	 * any earlier one.
	 */
	fun startAutoSwipeOnboarding(repeatCount: Int) {
		autoSwipeJob = viewModelScope.launch { autoSwipeOnboarding(repeatCount, this@OnBoardingVariant003ViewModel) }
	}

	/**
	 * Starts on dispatcherProvider.io, so the repository call in continueOnboarding runs there;
	 * the next-screen post switches to the main dispatcher itself.
	 */
	fun onContinueClick(currentScreen: Int) {
		viewModelScope.launch(dispatcherProvider.io) { continueOnboarding(currentScreen, this@OnBoardingVariant003ViewModel) }
	}

	/**
	 * Posted straight from the calling thread, with no coroutine or dispatcher switch.
	 */
	fun onPrivacyPolicyClick() {
		Event.ToWebInfoScreenEvent(gdprInteractor.getPrivacyPolicyUri()).post()
	}

	fun onTermsOfServiceClick() {
		Event.ToWebInfoScreenEvent(gdprInteractor.getTermsOfUseUri()).post()
	}

    /**
     * Updates replace the whole state, since reduce takes an action that returns a new ViewState.
     */
    data class ViewState(
        val isGdprAvailable: Boolean,
        val titleOnBoarding: Spannable,
        val onBoardingItems: List<OnBoarding003ItemUi>
    )

    /**
     * ToWebInfoScreenEvent carries the privacy-policy or terms URI from GdprInteractor;
     * NextScreenEvent comes from continue or the auto-swipe timer, and ShowHtmlBanner from
     * continue past screen 1.
     */
    sealed interface Event {
		data object ShowHtmlBanner: Event
		data class ToWebInfoScreenEvent(val uri: Uri) : Event
        data object GatherConsent : Event
        data object NextScreenEvent : Event
    }

    companion object
}
