/*
 * Supplies a fixed item price string; unlike the other default price, its dollar sign follows the
 * amount.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.provider.inapp

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider.DataProvider

class DefaultItemPriceProvider : DataProvider<String> {

    override fun provide(): String = "0.99$"
}
