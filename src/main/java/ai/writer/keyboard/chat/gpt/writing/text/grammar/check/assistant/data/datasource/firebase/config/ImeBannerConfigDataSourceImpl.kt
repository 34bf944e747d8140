/*
 * Reads the free AI usage setting as text from ConfigManager and converts it with toInt on every
 * access; non-numeric text throws NumberFormatException to the caller.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager

class ImeBannerConfigDataSourceImpl(
    private val configManger: ConfigManager,
) : ImeBannerConfigDataSource {
    override val keyboardAiFreeUsage: Int
        get() = configManger.getString(ConfigKey.KEYBOARD_AI_FREE_USAGE).toInt()
}
