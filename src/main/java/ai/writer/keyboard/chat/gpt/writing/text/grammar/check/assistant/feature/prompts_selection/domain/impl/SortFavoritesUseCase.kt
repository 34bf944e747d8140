/*
 * Declares SortFavoritesUseCase as an empty public class without members.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.impl

class SortFavoritesUseCase
