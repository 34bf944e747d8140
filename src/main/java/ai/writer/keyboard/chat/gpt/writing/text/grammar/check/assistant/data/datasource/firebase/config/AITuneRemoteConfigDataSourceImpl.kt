/*
 * Fetches the chat presets text from ConfigManager under its config key on every call, and leaves
 * any parsing of that text to the callers.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager

internal class AITuneRemoteConfigDataSourceImpl(
    private val configManager: ConfigManager,
) : AITuneRemoteConfigDataSource {
    override fun getOpenAiChatPresets(): String =
        configManager.getString(ConfigKey.OPEN_AI_CHAT_PRESETS)
}
