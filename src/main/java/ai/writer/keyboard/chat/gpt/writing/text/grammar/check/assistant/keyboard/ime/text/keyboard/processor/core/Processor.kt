/*
 * Declares the test a key processor uses to decide whether a given text key is its to handle.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.processor.core

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.ime.text.keyboard.TextKey

interface Processor {

    fun matches(key: TextKey): Boolean

}
