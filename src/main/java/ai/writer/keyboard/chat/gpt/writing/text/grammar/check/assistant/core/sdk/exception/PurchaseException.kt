/*
 * Defines an unchecked exception that carries no message or cause.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.exception

class PurchaseException : RuntimeException()
