/*
 * Marker interface with no members, declared alongside the theme types.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.theme

interface ThemeUpdater
