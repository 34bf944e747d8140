/*
 * Copies a variant-002 onboarding state with the given items, the view model's first title (titles
 * must be non-empty) and GDPR available.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002

class TitleStateMapper(
    private val viewModel: OnBoardingVariant002ViewModel,
    private val items: List<OnBoarding002ItemUi>
) : (Any) -> Any {
    override fun invoke(viewState: Any): Any {
        return (viewState as OnBoardingVariant002ViewModel.ViewState)
            .copy(onBoardingItems = items, titleOnBoarding = viewModel.titles[0], isGdprAvailable = true)
    }
}
