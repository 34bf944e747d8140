/*
 * Reads the A/B test settings from ConfigManager by key. Each getter calls getString every time it
 * is accessed, so nothing is cached here and each read returns whatever ConfigManager holds at
 * that moment.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager

class ABTestRemoteConfigDataSourceImpl(
    private val configManager: ConfigManager,
) : ABTestRemoteConfigDataSource {
    override val onBoardingVariant: String
        get() = configManager.getString(ConfigKey.ON_BOARDING_VARIANT)

    override val aiHintLine: String
        get() = configManager.getString(ConfigKey.AI_HINT_LINE)
}
