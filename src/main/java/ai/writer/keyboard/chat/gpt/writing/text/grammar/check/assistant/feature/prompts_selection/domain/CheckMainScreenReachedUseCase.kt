/*
 * An empty marker interface that declares no methods or properties.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain

interface CheckMainScreenReachedUseCase
