/*
 * Declares a read side that exposes a Flow of Throwable values.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

interface ExceptionsFlow : FlowObserver<Throwable> {
}
