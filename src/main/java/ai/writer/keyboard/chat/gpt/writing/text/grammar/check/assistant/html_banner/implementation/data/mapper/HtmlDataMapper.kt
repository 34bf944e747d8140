/*
 * Declares an empty class with no properties, functions or behavior of its own.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.data.mapper

class HtmlDataMapper
