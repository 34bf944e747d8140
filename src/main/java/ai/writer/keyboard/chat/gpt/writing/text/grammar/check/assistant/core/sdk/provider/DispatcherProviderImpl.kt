package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider

import kotlinx.coroutines.Dispatchers

class DispatcherProviderImpl : DispatcherProvider {
    override fun getIoDispatcher() = Dispatchers.IO
    /**
     * Dispatchers.Main throws on use if no main dispatcher is on the classpath.
     */
    override fun getMainDispatcher() = Dispatchers.Main
    override fun getDefaultDispatcher() = Dispatchers.Default
}
