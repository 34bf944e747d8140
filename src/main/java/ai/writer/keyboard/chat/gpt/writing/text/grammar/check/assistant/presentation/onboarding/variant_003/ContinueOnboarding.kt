/*
 * Decides what the continue button does for the screen it gets: screen 1 or lower advances the
 * pager, and any later screen records the rating flag and asks for the HTML banner.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding.variant_003

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun continueOnboarding(
	currentScreen: Int,
	viewModel : OnBoardingVariant003ViewModel,
){
	when {
		currentScreen <= 1 -> withContext(viewModel.dispatcherProvider.mainDispatcher) {
			with(viewModel) {
				OnBoardingVariant003ViewModel.Event.NextScreenEvent.post()
			}
		}


		else -> {
			viewModel.appInfoDataRepository.setRatingShown()
			// The banner event is posted from a new viewModelScope coroutine, not on the
			// dispatcher this function was called on.
			viewModel.viewModelScope.launch {
				with(viewModel) {
					OnBoardingVariant003ViewModel.Event.ShowHtmlBanner.post()
				}
			}
		}
	}
}
