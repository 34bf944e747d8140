/*
 * Wraps a ConfigManager so that chat use cases can read config values through one shared holder.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager

class ChatConfigAdapter(
    val configManager: ConfigManager
)
