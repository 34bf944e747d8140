package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

import kotlinx.coroutines.CoroutineScope

internal fun reduceScreenChanged(
	scope: CoroutineScope,
	it: Int,
	viewModel: OnBoardingVariant003ViewModel,
){
	// The action layout is shown only up to the first screen
	val visibleActionLayout = it <= 1
	// Screen 1 maps to titles[0]; screen 0 or a screen past titles.size throws
	// IndexOutOfBoundsException.
	val title = viewModel.titles[it - 1]
	// presentation/onboarding/variant_002/ViewStateMapper case 1: the action layout is the GDPR
	// area; the title follows the screen.
	with(viewModel.viewStateDelegate) {
		scope.reduce { copy(isGdprAvailable = visibleActionLayout, titleOnBoarding = title) }
	}
}
