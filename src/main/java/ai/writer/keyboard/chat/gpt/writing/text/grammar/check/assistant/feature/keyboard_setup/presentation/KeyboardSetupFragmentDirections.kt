package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.presentation

/**
 * No actions are declared, and the companion object is empty.
 */
class KeyboardSetupFragmentDirections {

    companion object
}
