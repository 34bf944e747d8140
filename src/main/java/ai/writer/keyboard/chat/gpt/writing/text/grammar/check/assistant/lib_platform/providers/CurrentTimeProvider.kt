/*
 * Supplies the current wall-clock time as a DataProvider<Long>, read fresh on each provide call.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_platform.providers

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider

class CurrentTimeProvider : DataProvider<Long> {
    /**
     * Returns epoch milliseconds.
     */
    override fun provide(): Long {
        // This clock follows the device setting, so a later reading can be smaller if the user
        // changes the time.
        return System.currentTimeMillis()
    }
}
