/*
 * Declares a source that returns a T value each time provide is called.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.provider

interface DataProvider<T> {
    fun provide(): T
}
