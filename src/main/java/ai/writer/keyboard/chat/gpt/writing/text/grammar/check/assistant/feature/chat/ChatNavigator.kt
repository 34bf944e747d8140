/*
 * Declares no members of its own and can be used wherever a SettingsScreenNavigator is expected.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.navigators.SettingsScreenNavigator

class ChatNavigator : SettingsScreenNavigator
