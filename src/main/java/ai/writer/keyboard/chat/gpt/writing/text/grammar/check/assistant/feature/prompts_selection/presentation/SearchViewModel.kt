/*
 * Drives a prompt search screen: at creation it loads every prompt once on the IO dispatcher into
 * a shared list, and each search filters that list by query words, tags favourites, and switches
 * to the main dispatcher to reduce the new results into view state. Navigation and error events
 * travel through the delegated single buffered event observer rather than view state. A search
 * launched before the initial load finishes sees an empty list and yields no results. Each new
 * search cancels the previous one, and toggling a favourite reruns the current query so the flags
 * refresh.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.billing.BillingInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection.PromptClickEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.AddToFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadPromptsUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.RemoveFromFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model.PromptItem
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.FavoritePromptInfo
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Calendar

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View state starts with an empty SearchData, so the screen first shows no results and no empty
 * state.
 */
class SearchViewModel(
    private val analyticInteractor: AnalyticInteractor,
    private val loadPromptsUseCase: LoadPromptsUseCase,
    private val loadFavoritesUseCase: LoadFavoritesUseCase,
    private val addToFavoritesUseCase: AddToFavoritesUseCase,
    private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
    private val billingInteractor: BillingInteractor,
    private val dispatcherProvider: DispatcherProvider,
    private val singleEventObserver: SingleBufferedEventObserver<SearchViewModel.Event>
) : ViewModel(),
    SingleBufferedEventObserver<SearchViewModel.Event> by singleEventObserver,
    ViewStateDelegate<SearchViewModel.ViewState> by ViewStateDelegateImpl(
        SearchViewModel.ViewState(SearchViewModel.SearchData())
    ) {

    /**
     * One-shot events for the view, posted through the delegated observer instead of being stored
     * in state.
     */
    sealed interface Event {

        data class NavigateToChatEvent(val prompt: Prompt) : Event

        object ShowErrorEvent : Event
    }

    data class ViewState(
        val searchData: SearchData
    )

    class SearchData(
        val query: String = "",
        val searchResult: List<PromptItem> = emptyList()
    ) {

        /**
         * A blank query hides any stored matches, so a query of "   " with three stored matches
         * still gives an empty list.
         */
        val results: List<PromptItem> = if (query.isBlank()) {
            emptyList()
        } else {
            searchResult
        }

        // Only a non-blank query without matches shows the empty state
        val showEmptyState: Boolean = !query.isBlank() && searchResult.isEmpty()

        /**
         * Equality uses only query and searchResult, because results and showEmptyState are
         * derived from them and comparing those too would add nothing.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchData) return false

            if (query != other.query) return false
            if (searchResult != other.searchResult) return false

            return true
        }

        override fun hashCode(): Int {
            var result = query.hashCode()
            result = 31 * result + searchResult.hashCode()
            return result
        }

        override fun toString(): String {
            return "SearchData(query=$query, searchResult=$searchResult)"
        }
    }

    /**
     * Written once by the init load and read by every search; it stays empty until that load
     * returns a non-null tree.
     */
    internal var prompts: List<Prompt> = emptyList()

    /**
     * Holds the most recent search so that the next call to loadPrompts can cancel it.
     */
    private var searchJob: Job? = null

    init {
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // Categories are flattened into one list, because search ignores category grouping. The
            // synthetic "all", "new" and "marked" categories repeat prompts, so each is kept once.
            loadPromptsUseCase.load()?.promptsTree?.categories?.flatMap { category ->
                category.prompts
            }?.distinct()?.let { res ->
                prompts = res
            }
        }
    }

    fun onFavouriteClicked(item: PromptItem) {
        viewModelScope.launch {
            val prompt = item.prompt
            if (item.isFavourite) {
                removeFromFavoritesUseCase.remove(prompt.id)
            } else {
                addToFavoritesUseCase.add(FavoritePromptInfo(prompt.id, timeAddInMillis = Calendar.getInstance().timeInMillis))
            }

            // The query is read after the favourite change has finished, so the rerun search
            // reflects both the current text and the new favourite state.
            val query = viewState.searchData.query
            viewModelScope.launch(dispatcherProvider.ioDispatcher) {
                loadPrompts(query)
            }
        }
    }

    fun onPromptClicked(item: PromptItem) {
        viewModelScope.launch {
            analyticInteractor.track(
                PromptClickEvent(promptTitle = item.prompt.title, source = "search")
            )
            // Posted after tracking, so the click event is sent before navigation is requested.
            Event.NavigateToChatEvent(item.prompt).post()
        }
    }

    /**
     * Returns the launched Job, which callers may ignore because the view model tracks it itself.
     */
    fun loadPrompts(query: String) = viewModelScope.launch(dispatcherProvider.ioDispatcher) {
        val favorites = loadFavoritesUseCase.load() as List<*>

        // The trimmed query is split on spaces, so "fix grammar" gives ["fix", "grammar"] and each
        // word is matched on its own. Empty words (from repeated spaces) are dropped, as every text
        // contains them.
        val searchNamesWords = query.trim().split(" ").filter { it.isNotEmpty() }

        // A prompt matches when any query word occurs in its title, subtitle or text
        val prompts = prompts.filter { prompt ->
            searchNamesWords.any { name ->
                prompt.title.contains(name, ignoreCase = true) ||
                        prompt.subtitle.contains(name, ignoreCase = true) ||
                        prompt.text.contains(name, ignoreCase = true)
            }
        }.map {
            // Favourites are loaded once per search, so every item in one result list is checked
            // against the same snapshot.
            PromptItem(it, isFavourite = favorites.contains(it))
        }

        // Filtering stays on the IO dispatcher, and only the state reduction hops to the main
        // dispatcher.
        withContext(dispatcherProvider.mainDispatcher) {
            reduce { state ->
                state.copy(
                    searchData = SearchData(
                        query = query,
                        searchResult = prompts
                    )
                )
            }
        }
    }.also { job ->
        searchJob?.cancel()
        // The new job is launched before the older one is cancelled, so typing "ab" after "a"
        // drops the "a" search; a search that is still filtering when cancelled stops at
        // withContext and never writes its stale results.
        searchJob = job
    }
}
