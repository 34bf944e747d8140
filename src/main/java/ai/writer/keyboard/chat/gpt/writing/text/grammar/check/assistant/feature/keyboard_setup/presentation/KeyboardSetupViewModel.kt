/*
 * Works out how far the user has got in enabling and selecting this keyboard, and publishes the
 * result as a single step in the view state. onCheckKeyboardStatus runs its checks on the io
 * dispatcher and switches to the main dispatcher only to reduce the state. The tutorial-screen
 * analytics events are limited by in-memory flags. The success event is limited by a persisted
 * flag that is cleared whenever setup is found incomplete.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.keyboard.SuccessfulKeyboardInstallationEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings.KeyboardTutorialFirstScreenShownEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.settings.KeyboardTutorialSecondScreenShownEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.GetNeedHandleKeyboardInstalledEventUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.SaveNeedHandleKeyboardInstalledEventUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.InputMethodUtils
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeyboardSetupViewModel(
    application: Application,
    private val getNeedHandleKeyboardInstalledEventUseCase: GetNeedHandleKeyboardInstalledEventUseCase,
    private val saveNeedHandleKeyboardInstalledEventUseCase: SaveNeedHandleKeyboardInstalledEventUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val analyticInteractor: AnalyticInteractor
) : AndroidViewModel(application),
    ViewStateDelegate<KeyboardSetupViewModel.ViewState> by ViewStateDelegateImpl(
        KeyboardSetupViewModel.ViewState(KeyboardSetupViewModel.KeyboardInstallStep.NONE)
    ) {


    /**
     * Holds only the current step; the delegate starts it at NONE until the first check completes.
     */
    data class ViewState(val keyboardInstalledStep: KeyboardInstallStep)

    /**
     * KEYBOARD_INSTALLED_STEP means the keyboard is not enabled yet, and KEYBOARD_ENABLED_STEP
     * means it is enabled but not selected.
     */
    enum class KeyboardInstallStep {
        NONE,
        KEYBOARD_INSTALLED_STEP,
        KEYBOARD_ENABLED_STEP,
        KEYBOARD_FINISH_STEP
    }

    /**
     * These flags are not persisted, so each tutorial event is logged at most once per view model
     * instance and again after the view model is recreated.
     */
    private var firstScreenShown = false
    private var secondScreenShown = false

    fun onCheckKeyboardStatus() {
        viewModelScope.launch(dispatcherProvider.io) {
            // The order of the checks decides the step: enablement is tested first, so a keyboard
            // that is neither enabled nor selected yields KEYBOARD_INSTALLED_STEP.
            if (!InputMethodUtils.isKeyboardEnabled(getApplication<Application>())) {
                if (!firstScreenShown) {
                    firstScreenShown = true
                    analyticInteractor.logEvent(KeyboardTutorialFirstScreenShownEvent())
                }
                // Clearing the flag here lets the success event fire again later. For example, the
                // user enables and selects the keyboard, so the event is logged and the flag
                // becomes true. If the user later disables the keyboard, the flag becomes false,
                // and finishing setup again logs the event a second time.
                saveNeedHandleKeyboardInstalledEventUseCase(false)
                withContext(dispatcherProvider.main) {
                    reduce { it.copy(keyboardInstalledStep = KeyboardInstallStep.KEYBOARD_INSTALLED_STEP) }
                }
                // Returning here stops the selection check and the finish branch from running for
                // this call.
                return@launch
            }
            if (!InputMethodUtils.isKeyboardSelected(getApplication<Application>())) {
                if (!secondScreenShown) {
                    secondScreenShown = true
                    analyticInteractor.logEvent(KeyboardTutorialSecondScreenShownEvent())
                }
                saveNeedHandleKeyboardInstalledEventUseCase(false)
                withContext(dispatcherProvider.main) {
                    reduce { it.copy(keyboardInstalledStep = KeyboardInstallStep.KEYBOARD_ENABLED_STEP) }
                }
                return@launch
            }
            // The installation event is reported only once until the flag is reset
            if (getNeedHandleKeyboardInstalledEventUseCase() != true) {
                // Any result other than true triggers the event. The flag is saved before logging,
                // so later checks that still find setup complete skip the event.
                saveNeedHandleKeyboardInstalledEventUseCase(true)
                analyticInteractor.logEvent(SuccessfulKeyboardInstallationEvent())
            }
            withContext(dispatcherProvider.main) {
                // The finish step is published on every complete check, whether or not the event
                // was logged this time.
                reduce { it.copy(keyboardInstalledStep = KeyboardInstallStep.KEYBOARD_FINISH_STEP) }
            }
        }
    }
}
