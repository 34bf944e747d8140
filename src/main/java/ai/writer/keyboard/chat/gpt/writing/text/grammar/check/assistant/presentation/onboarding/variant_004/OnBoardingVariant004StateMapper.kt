/*
 * Ignores the incoming state and builds a new one with GDPR turned on, the view model's first
 * title and the onboarding items given at construction.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_004

class OnBoardingVariant004StateMapper(
    private val viewModel: OnBoardingVariant004ViewModel,
    private val onBoardingItems: List<OnBoarding004ItemUi>
) : (OnBoardingVariant004ViewModel.ViewState) -> OnBoardingVariant004ViewModel.ViewState {

    override fun invoke(state: OnBoardingVariant004ViewModel.ViewState): OnBoardingVariant004ViewModel.ViewState {
        return OnBoardingVariant004ViewModel.ViewState(
            isGdprAvailable = true,
            titleOnBoarding = viewModel.titles[0],
            onBoardingItems = onBoardingItems,
        )
    }
}
