/*
 * Reducer that selects a category by list position, taking promptsData from the view model's
 * current viewState rather than from the state it receives.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState

class CategorySelectionUpdater(private val viewModel: PromptsViewModel, private val forceSelect : Boolean, private val index : Int) : (PromptsViewModel.ViewState) -> PromptsViewModel.ViewState {
    override fun invoke(state: PromptsViewModel.ViewState): PromptsViewModel.ViewState {
        return state.copy(
            promptsData = viewModel.viewState.promptsData.run {
                // An index past the end, e.g. 5 with three categories, gives a null
                // selectedCategoryId; newShown turns true when forced and otherwise keeps its
                // value.
                copy(
                    selectedCategoryId = categories.getOrNull(index)?.category?.id,
                    newShown = forceSelect || newShown
                )
            }
        )
    }
}
