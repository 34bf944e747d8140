/*
 * Writes the flag by assigning the value to
 * AppPreferencesStorage.needHandleKeyboardInstalledEvent, the same property the get use case
 * reads.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.AppPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.domain.SaveNeedHandleKeyboardInstalledEventUseCase

class SaveNeedHandleKeyboardInstalledEventUseCaseImpl(
    private val appPreferencesStorage: AppPreferencesStorage,
) : SaveNeedHandleKeyboardInstalledEventUseCase {
    override fun invoke(value: Boolean): Unit? {
        appPreferencesStorage.needHandleKeyboardInstalledEvent = value
        // Always Unit here; this implementation never returns null.
        return Unit
    }
}
