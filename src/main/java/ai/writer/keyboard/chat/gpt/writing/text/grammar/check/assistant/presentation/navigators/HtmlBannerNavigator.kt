/*
 * Implements MainScreenNavigator with no members of its own, keeping only the MainRouter passed to
 * its constructor as a private field.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation.navigators

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.main.MainRouter
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_router.navigators.MainScreenNavigator

internal class HtmlBannerNavigator(private val mainRouter: MainRouter) : MainScreenNavigator
