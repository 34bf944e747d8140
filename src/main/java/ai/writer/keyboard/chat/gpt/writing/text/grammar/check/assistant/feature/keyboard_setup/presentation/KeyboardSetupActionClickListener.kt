/*
 * Handles taps on the setup screen's action button by reading the view model's current install
 * step at the moment of the click. While the keyboard is not yet enabled it opens the system input
 * method settings, and once it is enabled but not selected it opens the input method picker.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation.KeyboardSetupViewModel.KeyboardInstallStep
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.getSystemServiceOrNull
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class KeyboardSetupActionClickListener(
    private val fragment: KeyboardSetupFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The step is read at click time, so the button always acts on the latest reduced state;
        // NONE and KEYBOARD_FINISH_STEP fall through to the else branch and the tap does nothing.
        when (fragment.viewModel.viewState.keyboardInstalledStep) {
            KeyboardInstallStep.KEYBOARD_INSTALLED_STEP -> {
                val context = fragment.requireContext()
                val intent = Intent()
                intent.action = Settings.ACTION_INPUT_METHOD_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                context.startActivity(intent)
            }

            KeyboardInstallStep.KEYBOARD_ENABLED_STEP -> {
                val context = fragment.requireContext()
                // If the lookup returns null, the safe call skips the picker and the tap has no
                // effect.
                context.getSystemServiceOrNull(InputMethodManager::class)?.showInputMethodPicker()
            }

            else -> Unit
        }
    }
}
