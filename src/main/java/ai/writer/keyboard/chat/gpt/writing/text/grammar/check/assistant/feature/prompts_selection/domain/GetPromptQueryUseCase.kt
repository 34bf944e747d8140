/*
 * An empty interface, bound in FeaturePromptsModule to GetPromptQueryUseCaseImpl.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain

interface GetPromptQueryUseCase
