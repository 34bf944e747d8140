/*
 * Builds state-update functions that capture a payload and a number and return an updated state,
 * chosen by kind. Kind 0 updates the chat state and kind 1 the presenter state, each taking the
 * captured list as items. Any other kind rebuilds the prompts state from the captured view model's
 * current data.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.chat.presentation.chat

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.PromptsViewModel
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.keyboard.presentation.text.presenters.openai.OpenAiPresenter

import java.util.ArrayList

internal class ViewStateUpdater(
    private val submitList: Any,
    private val copy: Int,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        return when (kind) {
            0 -> {
                val viewState = obj as ChatViewModel.ViewState
                // The stored index is one past the captured value, so a captured 2 gives
                // currentQuestionIndex 3.
                val copy = copy + 1
                val submitList = submitList as ArrayList<*>
                viewState.copy(currentQuestionIndex = copy, items = typed(submitList))
            }
            1 -> {
                val viewState = obj as OpenAiPresenter.ViewState
                val copy = copy
                val submitList = submitList as ArrayList<*>
                // The list and the number go to the presenter state's copy by position.
                viewState.copy(typed(submitList), copy)
            }
            else -> {
                val viewState = obj as PromptsViewModel.ViewState
                // Here the payload must be the PromptsViewModel rather than a list; the kind
                // decides how it is cast.
                val viewState2 = (submitList as PromptsViewModel).viewState
                val promptsData = viewState2.promptsData
                val copy = promptsData.copy(selectedIndex = copy)
                PromptsViewModel.ViewState(copy)
            }
        }
    }

    // The captured list is stored untyped; its element type is taken from the call site.
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(list: ArrayList<*>): T = list as T
}
