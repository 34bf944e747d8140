package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R

/**
 * Settings first, then color; order follows this list.
 */
internal val menuItemIds = listOf(R.id.action_settings, R.id.action_color)
