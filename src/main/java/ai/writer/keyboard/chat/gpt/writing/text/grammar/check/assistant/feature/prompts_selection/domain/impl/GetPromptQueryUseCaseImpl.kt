/*
 * An implementation with no body, created anew for each request through the factory binding in
 * FeaturePromptsModule.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.GetPromptQueryUseCase

class GetPromptQueryUseCaseImpl : GetPromptQueryUseCase
