/*
 * Builds a view-state update function that puts a fixed, already prepared item list into the
 * state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.model.LatinLayoutItemUi

internal class ViewStateItemsMapper(
    private val items: List<LatinLayoutItemUi>
) : (KeyboardLatinLayoutViewModel.ViewState) -> KeyboardLatinLayoutViewModel.ViewState {
    override fun invoke(
        state: KeyboardLatinLayoutViewModel.ViewState
    ): KeyboardLatinLayoutViewModel.ViewState {

        // The incoming state is never read; the result is built only from the captured list.
        return KeyboardLatinLayoutViewModel.ViewState(
            items = items
        )
    }
}
