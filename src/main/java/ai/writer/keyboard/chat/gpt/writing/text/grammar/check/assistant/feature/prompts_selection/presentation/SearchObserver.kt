/*
 * Observer callback for the search screen. In event mode it shows an error toast or navigates to
 * chat with the chosen prompt; in render mode it submits the results to the list adapter and
 * toggles the empty view.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.navigateToDirections

import android.view.View
import android.widget.Toast

// type 0 handles view model events, any other value renders SearchData
class SearchObserver(val fragment : SearchFragment,val  type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A value that is not a SearchViewModel.Event throws ClassCastException here.
                when (val event = value as SearchViewModel.Event) {
                    is SearchViewModel.Event.ShowErrorEvent ->
                        Toast.makeText(fragment.context, R.string.error_common, Toast.LENGTH_SHORT).show()

                    is SearchViewModel.Event.NavigateToChatEvent ->
                        fragment.navigateToDirections(
                            SearchFragmentDirections.navigateToChat(event.prompt)
                        )
                }
            }
            else ->  {
                val data = value as SearchViewModel.SearchData
                fragment.binding!!.run {
                    (searchResultsRv.adapter as PromptsAdapter).submitList(data.results)
                    // The empty view follows showEmptyState alone, not whether results is empty.
                    emptyResultView.visibility =
                        if (data.showEmptyState) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
