/*
 * Implements CheckMarkedCategoryShownUseCase by returning ChatsPreferencesStorage's
 * markedCategoryShown flag. It is declared suspend but does no suspending work of its own.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.CheckMarkedCategoryShownUseCase

class CheckMarkedCategoryShownUseCaseImpl(
    private val chatsPreferencesStorage: ChatsPreferencesStorage,
) : CheckMarkedCategoryShownUseCase {
    override suspend fun invoke(): Boolean {
        return chatsPreferencesStorage.markedCategoryShown
    }
}
