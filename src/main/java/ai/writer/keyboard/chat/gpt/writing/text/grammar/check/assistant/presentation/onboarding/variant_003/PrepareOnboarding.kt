/*
 * Builds the onboarding content: four image items and four two-line gradient titles, which it
 * stores in viewModel.titles. It then switches to the main dispatcher to reduce the state with
 * LoadedStateMapper. Screen changes read the titles by screen number minus one, so their order is
 * the page order.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R

import android.text.TextPaint

import kotlinx.coroutines.withContext

internal suspend fun prepareOnboarding(
	viewModel: OnBoardingVariant003ViewModel,
	textPaint: TextPaint
){
	// Page order follows this list, not the drawable numbering.
	val items = listOf(
		OnBoarding003ItemUi(R.drawable.img_onboarding_v3_1),
		OnBoarding003ItemUi(R.drawable.img_onboarding_v3_4),
		OnBoarding003ItemUi(R.drawable.img_onboarding_v3_2),
		OnBoarding003ItemUi(R.drawable.img_onboarding_v3_3),
	)
	// Plain-first and gradient-first titles alternate, so the gradient line is second on screens 1
	// and 3 and on top on screens 2 and 4.
	viewModel.titles = listOf(
		viewModel.buildGradientTitle(
			plainText = viewModel.resourceProvider.getString(R.string.s9),
			gradientText = viewModel.resourceProvider.getString(R.string.s10),
			gradientFirst = false,
			paint = textPaint
		),
		viewModel.buildGradientTitle(
			plainText = viewModel.resourceProvider.getString(R.string.s17),
			gradientText = viewModel.resourceProvider.getString(R.string.s18),
			gradientFirst = true,
			paint = textPaint
		),
		viewModel.buildGradientTitle(
			plainText = viewModel.resourceProvider.getString(R.string.s21),
			gradientText = viewModel.resourceProvider.getString(R.string.s22),
			gradientFirst = false,
			paint = textPaint
		),
		viewModel.buildGradientTitle(
			plainText = viewModel.resourceProvider.getString(R.string.s13),
			gradientText = viewModel.resourceProvider.getString(R.string.s14),
			gradientFirst = true,
			paint = textPaint
		),
	)

	// titles is set on the calling dispatcher before this switch; only the state reduce runs on
	// main.
	withContext(viewModel.dispatcherProvider.mainDispatcher){
		with(viewModel.viewStateDelegate) { reduce { LoadedStateMapper(viewModel, items)(it) } }
	}
}
