package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.WritelyImeService
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.core.interfaces.InstanceProvider

import androidx.appcompat.view.ContextThemeWrapper

/**
 * Wraps the service in the given theme resource. The service also serves as the instance provider,
 * so both properties hold one object.
 */
internal class KeyboardContextThemeWrapper(context: WritelyImeService) :
    ContextThemeWrapper(context, 2132083356),
    ContextThemeWrapperContract {
    override val imeService: WritelyImeService = context
    override val instanceProvider: InstanceProvider = context
}
