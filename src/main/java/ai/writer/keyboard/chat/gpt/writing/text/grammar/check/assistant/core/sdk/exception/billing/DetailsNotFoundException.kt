/*
 * Defines an unchecked exception that always carries the same fixed message.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.exception.billing

class DetailsNotFoundException : RuntimeException("Details not found")
