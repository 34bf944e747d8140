/*
 * Internal class that only keeps the text type variation mapper it is given.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.mapper

internal class InputTypeToKeyVariationMapper(
    private val textTypeVariationMapper: TextTypeVariationToKeyVariationMapper,
)
