/*
 * Shows a search screen in which every edit of the input text asks the view model to load prompts
 * for the full current text, and the results are rendered into a list. The view model's view state
 * reaches the screen through a view-state watcher that follows only the searchData part. The
 * binding exists only between onViewCreated and onDestroyView, but the watcher belongs to the
 * fragment and outlives each view, so its last state is reset whenever a view is destroyed. Taps
 * on prompts and favourites go straight to the view model, and its events are collected
 * separately.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.renderWhenStarted
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.viewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding.FragmentSearchBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyInsetsListener
import app.insets.InsetsPaddingListener

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment : Fragment(R.layout.fragment_search) {

    /**
     * Resolved lazily through Koin and scoped to the fragment, so it survives view recreation
     * while binding does not.
     */
    private val viewModel by viewModel<SearchViewModel>()

    /**
     * Non-null only from onViewCreated to onDestroyView; every binding!! outside that window
     * throws.
     */
    var binding: FragmentSearchBinding? = null

    /**
     * Created once per fragment instance and reused by every view it creates.
     */
    val watcher: ViewStateWatcher<SearchViewModel.ViewState> =
        viewStateWatcher {
            watch(SearchViewModel.ViewState::searchData, SearchObserver(this@SearchFragment, 1))
        }


    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, so the RecyclerView no longer
        // holds it once the view is gone.
        binding!!.searchResultsRv.adapter = null
        binding = null
        // The next view gets the current results again.
        watcher.lastState = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSearchBinding.bind(view)
        view.applyInsetsListener(InsetsPaddingListener(2))
        binding!!.toolbar.setNavigationOnClickListener(SearchNavigateUpListener(this))

        val layoutManager = LinearLayoutManager(requireContext())
        binding!!.searchResultsRv.layoutManager = layoutManager
        // Bound method references send list clicks straight to the view model without passing
        // through the fragment.
        binding!!.searchResultsRv.adapter =
            PromptsAdapter(viewModel::onPromptClicked, viewModel::onFavouriteClicked)
        binding!!.searchResultsRv.addItemDecoration(PromptsItemDecorator())

        binding!!.searchInputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only this callback acts, with the whole text after each edit. For example, typing
            // "ab" calls loadPrompts("a") and then loadPrompts("ab"), and clearing the field loads
            // with an empty string.
            override fun afterTextChanged(s: Editable?) {
                viewModel.loadPrompts(s.toString())
            }
        })
        binding!!.searchInputText.hint = getString(R.string.search_input_hint)

        // Bound to viewLifecycleOwner rather than the fragment, because SearchObserver
        // dereferences binding, which is null after onDestroyView.
        viewModel.renderWhenStarted(viewLifecycleOwner, watcher)

        // Unlike rendering, this uses the fragment's lifecycle rather than viewLifecycleOwner, and
        // it gets its own SearchObserver instance.
        viewModel.collectEvent(lifecycle, SearchObserver(this, 0))
    }
}
