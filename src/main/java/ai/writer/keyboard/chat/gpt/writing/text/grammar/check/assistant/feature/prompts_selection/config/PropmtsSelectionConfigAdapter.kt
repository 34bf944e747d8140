/*
 * Holds a ConfigManager and a DefaultPromptsProvider as public constructor properties and defines
 * no methods of its own.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.provider.DefaultPromptsProvider

class PropmtsSelectionConfigAdapter(
    val configManager: ConfigManager,
    val defaultPromptsProvider: DefaultPromptsProvider
)
