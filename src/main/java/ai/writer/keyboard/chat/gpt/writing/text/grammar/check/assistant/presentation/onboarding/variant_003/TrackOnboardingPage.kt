/*
 * Logs an onboarding page-show analytics event tagged with variant id "003" and the screen number
 * as a string.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.onboarding.OnboardingPageShowEvent

fun trackOnboardingPage(viewModel: OnBoardingVariant003ViewModel, it: Int) {
	viewModel.analyticInteractor.track(
		OnboardingPageShowEvent(
			id = "003",
			screen = it.toString()
		)
	)
}
