/*
 * Observer callback for the prompts screen, bound to one fragment and one mode. In event mode it
 * casts each value to a view-model event and then shows a toast, navigates or scrolls the list to
 * the top. In render mode it casts the value to PromptsData and feeds the categories to the
 * categories adapter. It then walks the children of the prompts ConcatAdapter and updates each by
 * its kind: the two label adapters toggle a header, the popular adapter gets the popular list, and
 * the prompts adapter gets the main list.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_utils.android.ktx.navigateToDirections

import android.widget.Toast

import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

// type 0 handles view model events, any other value renders PromptsData
class PromptsObserver(private val fragment: PromptsFragment,private val type: Int) : (Any?) -> Unit{

    override fun invoke(value: Any?) {
        when (type) {
            0 ->{
                // The cast throws ClassCastException if a type-0 observer receives anything other
                // than an Event.
                when (val event = value as PromptsViewModel.Event) {

                    is PromptsViewModel.Event.ShowErrorEvent ->
                        Toast.makeText(fragment.context, R.string.error_common, Toast.LENGTH_SHORT).show()

                    is PromptsViewModel.Event.NavigateToChatEvent ->
                        fragment.navigateToDirections(
                            PromptsFragmentDirections.navigateToChat(event.prompt)
                        )

                    is PromptsViewModel.Event.ScrollPromptsListTopEvent ->
                        fragment.binding!!.promptsList.scrollToPosition(0)

                    is PromptsViewModel.Event.NavigateToSearchEvent ->
                        fragment.navigateToDirections(ActionOnlyNavDirections(R.id.navigate_to_search))

                }
            }
             else ->  {
                 val data = value as PromptsViewModel.PromptsData
                 // binding!! throws if the fragment's binding is null when data arrives.
                 fragment.binding!!.run {
                     // updating categories
                     (categoriesList.adapter as CategoriesAdapter).submitList(
                         data.categories
                     )

                     // updating prompts
                     (promptsList.adapter as ConcatAdapter).run {
                         // Each child is matched by its class, so a child of any other class is
                         // left unchanged.
                         adapters.forEach { adapter ->
                             when (adapter) {

                                 is PopularLabelAdapter -> {
                                     when {
                                         // labelCount records whether the label is shown, so
                                         // showLabel runs only on the change from hidden to shown;
                                         // two non-empty lists in a row call it once.
                                         data.popularPrompts.isNotEmpty() && adapter.labelCount != 1 -> {
                                             adapter.labelCount = 1
                                             adapter.showLabel()
                                         }

                                         // An empty list hides the label only while it is counted
                                         // as shown, so repeated empty lists call hideLabel once.
                                         data.popularPrompts.isEmpty() && adapter.labelCount != 0 -> {
                                             adapter.labelCount = 0
                                             adapter.hideLabel()
                                         }
                                     }
                                 }

                                 is PopularAdapter -> {
                                     adapter.prompts = data.popularPrompts
                                     // The new list is always stored, but the view refreshes only
                                     // while the recycler is idle and not computing a layout. A null
                                     // recyclerView skips the refresh, because null == false is
                                     // false.
                                     if (adapter.recyclerView?.isComputingLayout == false && adapter.recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                         // The notify call runs before the bound holder is rebound
                                         // with the same list; a null boundViewHolder skips the
                                         // rebind.
                                         adapter.notifyPromptsChanged()
                                         adapter.boundViewHolder?.bindPrompts(data.popularPrompts)
                                     }
                                 }

                                 is PromptsLabelAdapter -> {
                                     when {
                                         // Same toggle as the popular label, driven by the main
                                         // prompts list instead.
                                         data.prompts.isNotEmpty() && adapter.labelCount != 1 -> {
                                             adapter.labelCount = 1
                                             adapter.showLabel()
                                         }

                                         data.prompts.isEmpty() && adapter.labelCount != 0 -> {
                                             adapter.labelCount = 0
                                             adapter.hideLabel()
                                         }
                                     }
                                 }

                                 is PromptsAdapter -> {
                                     // The main list is passed on every update, whatever its size.
                                     adapter.submitList(data.prompts)
                                 }
                             }
                         }
                     }
                 }
             }
        }
    }

}
