/*
 * Reduces the view state on a page change, using the variant 002 ViewStateMapper with that page's
 * title and action-layout visibility.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_002.ViewStateMapper

import kotlinx.coroutines.CoroutineScope

internal fun reduceScreenChanged(
	scope: CoroutineScope,
	it: Int,
	viewModel: OnBoardingVariant003ViewModel,
){
	// The action layout is shown only up to the first screen
	val visibleActionLayout = it <= 1
	val reducer = ViewStateMapper(
		visibleActionLayout,
		viewModel.titles[it - 1],
		1
	)
	with(viewModel.viewStateDelegate) {
		scope.reduce { reducer(it) as OnBoardingVariant003ViewModel.ViewState }
	}
}
