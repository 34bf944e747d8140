/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.mapper

class KeyboardThemePreviewToUiMapper
