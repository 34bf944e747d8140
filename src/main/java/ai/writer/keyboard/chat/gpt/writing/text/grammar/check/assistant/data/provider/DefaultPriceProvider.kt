/*
 * Supplies a fixed display price string, with the dollar sign before the amount.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider

class DefaultPriceProvider : DataProvider<String> {

    override fun provide(): String = "$19.99"
}
