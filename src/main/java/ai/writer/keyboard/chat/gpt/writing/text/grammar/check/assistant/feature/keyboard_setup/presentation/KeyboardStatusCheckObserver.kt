/*
 * Starts a keyboard status check on the fragment's view model whenever it receives true; false is
 * ignored.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

internal class KeyboardStatusCheckObserver(
    private val fragment: KeyboardSetupFragment
) : (Boolean) -> Unit {
    override fun invoke(shouldCheck: Boolean) {
        if (shouldCheck) {
            fragment.viewModel.onCheckKeyboardStatus()
        }
    }
}
