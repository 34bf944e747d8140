/*
 * Reducer that replaces the prompt tree, the selected category and the new-items flag in one copy.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.PromptsTreeResult

class PromptsTreeUpdater(private val viewModel: PromptsViewModel,private val treeResult: PromptsTreeResult,private val selectedId : Long, private val expanded : Boolean) : (PromptsViewModel.ViewState) -> PromptsViewModel.ViewState{
    override fun invoke(state: PromptsViewModel.ViewState): PromptsViewModel.ViewState {
        // Only promptsData changes, and it is rebuilt from the view model's current viewState, not
        // the passed state; newShown is set to expanded rather than merged with its old value.
        return state.copy(
            promptsData = viewModel.viewState.promptsData.copy(
                promptsTreeResult = treeResult,
                selectedCategoryId = selectedId,
                newShown = expanded
            )
        )
    }
}
