package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.datasource.firebase.config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigKey
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager

class InappReviewConfigDataSourceImpl(
    private val configManager: ConfigManager,
) : InappReviewConfigDataSource {
    /**
     * Uses getInt and passes its result through unchanged, with no string conversion.
     */
    override val reviewApplyCount: Int
        get() = configManager.getInt(ConfigKey.KEYBOARD_REVIEW_APPLY_COUNT)
}
