/*
 * Reacts to each install step emitted for the setup screen by relabelling the screen's title and
 * action button for the two unfinished steps, and by leaving the screen for the chats destination
 * once setup is finished. NONE, the initial state, leaves the view untouched. The two labelling
 * branches must only run while the fragment's view binding exists, because they dereference it
 * with !!.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation.KeyboardSetupViewModel.KeyboardInstallStep
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.navigateToDirections

internal class KeyboardSetupObserver(
    private val fragment: KeyboardSetupFragment
) : (KeyboardInstallStep) -> Unit {
    override fun invoke(step: KeyboardInstallStep) {
        when (step) {
            KeyboardInstallStep.NONE -> {
            }

            KeyboardInstallStep.KEYBOARD_INSTALLED_STEP -> {
                // Each text comes from the fragment's context; if the fragment has no context,
                // getText is not called and the text is set to null, which leaves the view empty.
                fragment.binding!!.let { binding ->
                    binding.title.text =
                        fragment.context?.getText(R.string.keyboard_setup_installed_title)
                    binding.keyboardActionBtn.text =
                        fragment.context?.getText(R.string.keyboard_setup_installed_btn)
                }
            }

            KeyboardInstallStep.KEYBOARD_ENABLED_STEP -> {
                fragment.binding!!.let { binding ->
                    binding.title.text =
                        fragment.context?.getText(R.string.keyboard_setup_requisites_title)
                    binding.keyboardActionBtn.text =
                        fragment.context?.getText(R.string.keyboard_setup_requisites_btn)
                }
            }

            KeyboardInstallStep.KEYBOARD_FINISH_STEP -> {
                // Navigation happens on every KEYBOARD_FINISH_STEP delivered to this observer, not
                // only the first.
                fragment.navigateToDirections(
                    KeyboardSetupFragmentDirections.actionKeyboardSetupFragmentToChatsFragment()
                )
            }
        }
    }

}
