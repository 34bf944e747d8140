/*
 * Wraps a Throwable together with a callback; ExceptionsObserver builds one from a handler's
 * onHandled action.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.observer

data class CompoundException(
    val throwable: Throwable,
    val action: () -> Unit
) : Exception()
