/*
 * Unchecked exception with an optional message; @JvmOverloads adds a no-argument constructor for
 * Java callers.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.exception

class MapperException @JvmOverloads constructor(message: String? = null) : RuntimeException(message)
