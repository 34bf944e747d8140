/*
 * Function object that, applied to a ViewState, returns a copy holding the first viewModel title
 * and the given items.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

internal class LoadedStateMapper(
    private val viewModel: OnBoardingVariant003ViewModel,
    private val items: List<OnBoarding003ItemUi>
) :
    (OnBoardingVariant003ViewModel.ViewState) -> OnBoardingVariant003ViewModel.ViewState {

    override fun invoke(viewState: OnBoardingVariant003ViewModel.ViewState): OnBoardingVariant003ViewModel.ViewState {

        // The positional true fills the first ViewState constructor parameter, and indexing throws
        // if titles is empty.
        return viewState.copy(
            true,
            titleOnBoarding = viewModel.titles[0],
            onBoardingItems = items
        )
    }
}
