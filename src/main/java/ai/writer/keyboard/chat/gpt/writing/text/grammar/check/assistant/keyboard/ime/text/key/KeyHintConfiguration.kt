package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.key

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.preferences.storages.KeyboardPreferencesStorage

/**
 * Which small hint labels character keys show: the digit of the number row, other symbols.
 */
data class KeyHintConfiguration(
    val numberHints: Boolean,
    val symbolHints: Boolean,
)

internal fun KeyboardPreferencesStorage.keyHintConfiguration() = KeyHintConfiguration(
    numberHints = hintedNumberRowEnabled,
    symbolHints = hintedSymbolsEnabled,
)
