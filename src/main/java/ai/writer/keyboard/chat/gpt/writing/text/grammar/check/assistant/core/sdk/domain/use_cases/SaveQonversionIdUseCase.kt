/*
 * Declares an interface with no members for an implementation to satisfy.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.use_cases

interface SaveQonversionIdUseCase {
}
