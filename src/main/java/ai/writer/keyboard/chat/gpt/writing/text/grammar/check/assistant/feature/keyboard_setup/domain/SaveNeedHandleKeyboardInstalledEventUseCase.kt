/*
 * Stores a Boolean flag through invoke and returns a nullable Unit.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain

interface SaveNeedHandleKeyboardInstalledEventUseCase {
    operator fun invoke(value: Boolean): Unit?
}
