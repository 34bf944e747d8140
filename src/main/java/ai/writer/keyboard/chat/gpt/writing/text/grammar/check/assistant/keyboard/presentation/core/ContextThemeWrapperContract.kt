/*
 * Contract for the keyboard's themed context: it exposes the IME service and a provider of the
 * editor and asset manager.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.WritelyImeService
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.interfaces.InstanceProvider

interface ContextThemeWrapperContract {
    val instanceProvider: InstanceProvider
    val imeService: WritelyImeService
}
