/*
 * Two function objects connect the layout list to its fragment: a tapped item goes to the
 * fragment's view model through onUpdateItem, and a new item list goes to the fragment's adapter.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.model.LatinLayoutItemUi

internal class LatinLayoutChooser(
    private val fragment: KeyboardLatinLayoutFragment
) : (LatinLayoutItemUi) -> Unit {
    override fun invoke(
        item: LatinLayoutItemUi
    ) {

        val viewModel = fragment.viewModel
        viewModel.onUpdateItem(item)
    }
}

internal class LatinLayoutListSubmitter(
    private val fragment: KeyboardLatinLayoutFragment
) : (List<LatinLayoutItemUi>) -> Unit {
    override fun invoke(
        items: List<LatinLayoutItemUi>
    ) {

        // ListAdapter compares this list with the current one and updates only the rows that
        // differ.
        fragment.adapter.submitList(items)
    }
}
