/*
 * Holds a ChatsPreferencesStorage and exposes it as a public property, adding no behaviour of its
 * own.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.domain

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.ChatsPreferencesStorage

class ChatInteractor(
    val chatsPreferencesStorage: ChatsPreferencesStorage
)
