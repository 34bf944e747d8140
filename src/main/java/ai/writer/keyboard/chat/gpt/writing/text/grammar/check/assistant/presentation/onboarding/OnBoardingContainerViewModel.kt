/*
 * Chooses which onboarding variant to show from a stored remote-config value and publishes it as
 * view state. State starts as NONE with develop features off. onStartOnboarding launches in
 * viewModelScope, maps the stored string to an enum, then reduces state on the main dispatcher.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.onboarding

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.FirebaseConfigPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OnBoardingContainerViewModel(
    private val firebaseConfigPreferences: FirebaseConfigPreferencesStorage,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel(),
    ViewStateDelegate<OnBoardingContainerViewModel.ViewState> by ViewStateDelegateImpl(
        OnBoardingContainerViewModel.ViewState(OnBoardingContainerViewModel.OnBoardingType.NONE, false)
    ) {

    fun onStartOnboarding() {
        viewModelScope.launch {
            // Only "002" and "004" map directly; any other stored value, such as "001", takes the
            // else branch and becomes 003.
            val onBoardingType = when (firebaseConfigPreferences.onBoardingVariant) {
                "002" -> OnBoardingType.ON_BOARDING_002

                "004" -> OnBoardingType.ON_BOARDING_004

                // Any other variant falls back to 003, which is stored and published
                else -> {
                    // The fallback is stored before it is emitted, so the preference and the
                    // flow's collectors both end up with "003".
                    firebaseConfigPreferences.onBoardingVariant = "003"
                    firebaseConfigPreferences.mutableOnBoardingVariantFlow.emit("003")
                    OnBoardingType.ON_BOARDING_003
                }
            }

            // Only onboardingType changes here; isEnableDevelopFeatures keeps its current value.
            withContext(dispatcherProvider.main()) {
                reduce {
                    copy(onboardingType = onBoardingType)
                }
            }
        }
    }

    data class ViewState(
        val onboardingType: OnBoardingType,
        val isEnableDevelopFeatures: Boolean
    )

    /**
     * NONE is the state's value until onStartOnboarding has reduced a real variant.
     */
    enum class OnBoardingType {
        ON_BOARDING_002,
        ON_BOARDING_003,
        ON_BOARDING_004,
        NONE
    }
}
