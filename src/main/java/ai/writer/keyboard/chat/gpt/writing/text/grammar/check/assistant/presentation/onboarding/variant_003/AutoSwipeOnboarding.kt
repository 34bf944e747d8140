/*
 * Advances the onboarding pager on a timer: after each five-second wait it posts a next-screen
 * event on the main dispatcher, repeatCount times.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun autoSwipeOnboarding(
	repeatCount: Int,
	viewModel: OnBoardingVariant003ViewModel
){
	repeat(repeatCount) {
		delay(5000L)
		withContext(viewModel.dispatcherProvider.mainDispatcher) {
			with(viewModel) {
				OnBoardingVariant003ViewModel.Event.NextScreenEvent.post()
			}
		}
	}
}
