/*
 * Declares a one-way conversion from an Out value to an In value.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper

interface DataMapper<Out, In> {
    fun map(value: Out): In
}
