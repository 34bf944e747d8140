package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager

/**
 * Only holds the ConfigManager dependency; the class declares no members.
 */
class FetchConfigUseCase(
    private val configManager: ConfigManager,
)
