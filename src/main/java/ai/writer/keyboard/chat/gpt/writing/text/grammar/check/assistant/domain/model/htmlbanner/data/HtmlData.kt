/*
 * Marker for banner data; being sealed, a when over it can be exhaustive.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.htmlbanner.data

sealed interface HtmlData
