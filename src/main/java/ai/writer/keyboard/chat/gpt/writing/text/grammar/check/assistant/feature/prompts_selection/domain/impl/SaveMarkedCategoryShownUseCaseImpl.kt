/*
 * Records whether the marked category has been shown by writing the given flag straight to
 * ChatsPreferencesStorage, with no reads or checks.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.SaveMarkedCategoryShownUseCase

internal class SaveMarkedCategoryShownUseCaseImpl(
    private val chatsPreferencesStorage: ChatsPreferencesStorage,
) : SaveMarkedCategoryShownUseCase {

    /**
     * Each call overwrites the previously stored value.
     */
    override fun save(isShown: Boolean) {
        chatsPreferencesStorage.markedCategoryShown = isShown
    }
}
