/*
 * Declares HtmlDataMapper as a class with no members, so it holds no state or behaviour.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.data.mapper.banerdata

class HtmlDataMapper
