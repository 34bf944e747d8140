/*
 * Implements ChatScreenNavigator without overriding anything, so it adds no behavior of its own.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.keyboard_setup.navigators

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.navigators.ChatScreenNavigator

class KeyboardSetupNavigator : ChatScreenNavigator
