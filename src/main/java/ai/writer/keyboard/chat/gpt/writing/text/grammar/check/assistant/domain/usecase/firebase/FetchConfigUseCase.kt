package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.usecase.firebase

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager

/**
 * Starts a remote config fetch; fetchCompleted runs once it has finished, whether or not it
 * succeeded.
 */
class FetchConfigUseCase(
    private val configManager: ConfigManager,
) {
    fun subscribe(fetchCompleted: () -> Unit) = configManager.fetch(fetchCompleted)
}
