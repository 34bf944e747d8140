/*
 * Declares a two-way conversion: mapForward goes from Out to In and mapReverse goes back.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper

interface MutualDataMapper<Out, In> {

    fun mapForward(value: Out): In

    fun mapReverse(value: In): Out
}
