/*
 * Shows a horizontal row of prompt categories above a vertical list that joins a popular section
 * and a general prompts section, each under its own label. onViewCreated binds the layout and
 * wires adapters whose click callbacks go straight to PromptsViewModel. It then starts rendering
 * and event collection on the view lifecycle. Changes to promptsData and one-off events both reach
 * PromptsObserver instances built with this fragment. onDestroyView undoes the view wiring, so the
 * fragment can outlive its view and later build a fresh one.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.collectEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.ViewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.renderWhenStarted
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewstate.viewStateWatcher
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.databinding.FragmentPromptsBinding
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.R as UtilsRString
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.applyInsets
import app.insets.InsetsPaddingListener

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.koin.androidx.viewmodel.ext.android.viewModel

class PromptsFragment : Fragment(R.layout.fragment_prompts) {

    val viewModel: PromptsViewModel by viewModel()

    /**
     * Non-null only from onViewCreated until onDestroyView; any binding!! use outside that window
     * throws.
     */
    var binding: FragmentPromptsBinding? = null

    // Keeps newly inserted categories in view.
    private val categoriesObserver = object : RecyclerView.AdapterDataObserver() {

        // Runs for each insertion that CategoriesAdapter reports; for example, three categories
        // added at position 5 scroll the list to position 5.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            binding!!.categoriesList.scrollToPosition(positionStart)
        }
    }

    /**
     * Forwards only the promptsData part of the view state to a PromptsObserver.
     */
    private val viewStateWatcher: ViewStateWatcher<PromptsViewModel.ViewState> =
        viewStateWatcher<PromptsViewModel.ViewState> {
            watch(
                PromptsViewModel.ViewState::promptsData,
                PromptsObserver(this@PromptsFragment, 1),
            )
        }

    override fun onDestroyView() {
        // The observer is unregistered before binding is cleared, because it dereferences
        // binding!! and a later insertion would otherwise throw.
        with(binding!!) {
            categoriesList.adapter?.unregisterAdapterDataObserver(categoriesObserver)
            categoriesList.adapter = null
            promptsList.adapter = null
        }
        // The next view gets the current state again.
        viewStateWatcher.lastState = null
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before every binding!! below, including the one inside categoriesObserver.
        binding = FragmentPromptsBinding.bind(view)

        with(binding!!) {
            view.applyInsets(InsetsPaddingListener(2))

            // Called on every view creation, not once per fragment instance.
            viewModel.onInit()

            toolbar.setOnMenuItemClickListener(PromptsMenuItemClickListener(this@PromptsFragment))

            categoriesList.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            categoriesList.adapter =
                CategoriesAdapter(viewModel::onCategorySelected)
                    .apply {
                        // Registered before rendering starts below, so insertions from the first
                        // state delivered to the view also trigger the scroll.
                        registerAdapterDataObserver(categoriesObserver)
                    }

            categoriesList.addItemDecoration(CategoriesItemDecorator())

            promptsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // ConcatAdapter shows its adapters in the order given, so rows run popular label,
            // popular prompts, prompts label, prompts. The decorators added below apply to this
            // combined list. PopularAdapter's selected position is read once from the current view
            // state when this view is built.
            promptsList.adapter =
                ConcatAdapter(
                    ConcatAdapter.Config.DEFAULT,
                    PopularLabelAdapter(getString(UtilsRString.string.character_catalog_popular_prompt_label)),
                    PopularAdapter(
                        context = requireContext(),
                        selectedPosition = viewModel.viewState.promptsData.popularItemPosition,
                        onPromptClicked = viewModel::onPromptClicked,
                        onFavouriteClicked = viewModel::onFavouriteClicked,
                        onSavePopularPromptPosition = viewModel::onSavePopularPromptPosition,
                    ),
                    PromptsLabelAdapter(getString(UtilsRString.string.character_catalog_prompts_label)),
                    PromptsAdapter(
                        onPromptClicked = viewModel::onPromptClicked,
                        onFavouriteClicked = viewModel::onFavouriteClicked,
                    ),
                )

            promptsList.addItemDecoration(PopularLabelItemDecorator())
            promptsList.addItemDecoration(PromptsLabelItemDecorator())
            promptsList.addItemDecoration(PromptsItemDecorator())

            // Called only after both lists have their adapters, so the first render finds them
            // ready.
            viewModel.renderWhenStarted(viewLifecycleOwner, viewStateWatcher)

            // Tied to viewLifecycleOwner's lifecycle, like rendering
            // above.
            viewModel.collectEvent(viewLifecycleOwner.lifecycle, PromptsObserver(this@PromptsFragment, 0))
        }
    }
}
