/*
 * Reads the flag by returning AppPreferencesStorage.needHandleKeyboardInstalledEvent, and a null
 * from storage passes straight through to the caller.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.GetNeedHandleKeyboardInstalledEventUseCase

class GetNeedHandleKeyboardInstalledEventUseCaseImpl(
    private val appPreferencesStorage: AppPreferencesStorage,
) : GetNeedHandleKeyboardInstalledEventUseCase {
    override fun invoke(): Boolean? {
        // The property is read on every call; nothing is cached here.
        return appPreferencesStorage.needHandleKeyboardInstalledEvent
    }
}
