/*
 * Holds the ConfigManager that InAppReviewManager reads its review thresholds from.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.inappreview.config

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_config.ConfigManager

class InAppReviewConfigAdapter(val configManager: ConfigManager)
