/*
 * Reads a nullable Boolean flag through invoke, so callers write useCase().
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain

interface GetNeedHandleKeyboardInstalledEventUseCase {
    operator fun invoke(): Boolean?
}
