package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.providers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider

class CurrentTimeProvider : DataProvider {
    /**
     * Returns epoch milliseconds as a boxed Long behind the Any type.
     */
    override fun provide(): Any {
        return System.currentTimeMillis()
    }
}
