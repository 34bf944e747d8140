/*
 * Supplies the standard IO, Main and Default dispatchers, so every forwarding member of the
 * interface returns one of these.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider

import kotlinx.coroutines.Dispatchers

class DispatcherProviderImpl : DispatcherProvider {
    override val ioDispatcher = Dispatchers.IO
    override val mainDispatcher = Dispatchers.Main
    override val defaultDispatcher = Dispatchers.Default
}
