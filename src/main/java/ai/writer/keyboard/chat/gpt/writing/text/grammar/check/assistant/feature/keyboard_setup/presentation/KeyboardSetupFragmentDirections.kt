package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The setup screen's one action, to the chat; it carries no arguments.
 */
class KeyboardSetupFragmentDirections {

    companion object {
        fun actionKeyboardSetupFragmentToChatsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_keyboardSetupFragment_to_chatsFragment)
    }
}
