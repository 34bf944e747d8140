package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage

/**
 * Counts the uses of the keyboard's Apply button; the in-app review is asked for after enough.
 */
class IncreaseImeApplyAICountUseCase(
    private val appPreferencesStorage: AppPreferencesStorage,
) {
    fun execute() {
        appPreferencesStorage.imeApplyButtonClickCount += 1
    }

    fun handle() = execute()
}
