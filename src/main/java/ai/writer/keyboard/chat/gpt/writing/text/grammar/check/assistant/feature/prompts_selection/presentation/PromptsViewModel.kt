/*
 * Backs the prompt selection screen. It loads a prompts tree and turns it into category tabs, the
 * prompts of the selected category and a row of popular prompts, and it handles favourite toggling
 * and navigation. All screen state lives in one ViewState holding PromptsData, whose lists are
 * derived from the stored tree result, the selected id and the newShown flag. Navigation and
 * scroll requests go out as one-off events through the delegated buffered observer instead of
 * being kept in state. onInit fills the tree, and each favourite toggle reloads the whole tree so
 * the favourite flags are derived again.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.R
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.SingleBufferedEventObserver
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.viewState
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection.PromptAddFavoriteEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection.PromptClickEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection.PromptRemoveFavoriteEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection.SearchTapEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.prompts_selection.TabClickPromptEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.AddToFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.CheckMarkedCategoryShownUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.LoadPromptsUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.PromptsTreeResult
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.RemoveFromFavoritesUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.domain.SaveMarkedCategoryShownUseCase
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model.CategoryItem
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.prompts_selection.presentation.model.PromptItem
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.FavoritePromptInfo
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_prompts.model.Prompt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.Calendar

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The initial state holds an empty PromptsData, so categories, prompts and popularPrompts are all
 * empty lists until the first load completes.
 */
class PromptsViewModel(
    private val analyticInteractor: AnalyticInteractor,
    private val loadPromptsUseCase: LoadPromptsUseCase,
    private val addToFavoritesUseCase: AddToFavoritesUseCase,
    private val removeFromFavoritesUseCase: RemoveFromFavoritesUseCase,
    private val saveMarkedCategoryShownUseCase: SaveMarkedCategoryShownUseCase,
    private val checkMarkedCategoryShownUseCase: CheckMarkedCategoryShownUseCase,
    private val dispatcherProvider: DispatcherProvider,
    singleEventObserver: SingleBufferedEventObserver<Event>,
) : ViewModel(),
    SingleBufferedEventObserver<PromptsViewModel.Event> by singleEventObserver,
    ViewStateDelegate<PromptsViewModel.ViewState> by ViewStateDelegateImpl(
        viewState = ViewState(
            promptsData = PromptsData(),
        ),
    ) {

    /**
     * One-off signals that the view consumes. NavigateToChatEvent carries the prompt to open.
     */
    sealed interface Event {
        data class NavigateToChatEvent(val prompt: Prompt): Event
        data object NavigateToSearchEvent: Event
        data object ScrollPromptsListTopEvent: Event
        data object ShowErrorEvent: Event
    }

    /**
     * categories, prompts and popularPrompts are body properties, so they are computed once when
     * an instance is built and again by every copy(), from the new constructor values.
     * selectedCategory is a getter and is evaluated on each read.
     */
    data class PromptsData(
        val promptsTreeResult: PromptsTreeResult? = null,
        val popularItemPosition: Int = 0,
        val selectedCategoryId: Long? = null,
        val newShown: Boolean = false,
    ) {
        /**
         * Null while no tree is loaded, or when selectedCategoryId matches none of the tree's
         * categories.
         */
        val selectedCategory get() = promptsTreeResult?.promptsTree?.categories?.find { it.id == selectedCategoryId }
        /**
         * Categories are matched by equality. For example, with newShown false, the category equal
         * to secondCategory gets isMarked true, and the one equal to thirdCategory gets the
         * popular icon and hides its name. All other categories show their name, have no icon and
         * are unmarked.
         */
        val categories = promptsTreeResult?.let { treeResult ->
            val selectedCategory = selectedCategory
            val secondCategory = treeResult.secondCategory
            val thirdCategory = treeResult.thirdCategory

            treeResult.promptsTree?.categories?.map { category ->
                CategoryItem(
                    category = category,
                    isSelected = category == selectedCategory,
                    isMarked = category == secondCategory && !newShown,
                    icon = if (category == thirdCategory) R.drawable.ic_favorite_popular else null,
                    showName = category != thirdCategory,
                )
            }
        }.orEmpty()

        /**
         * An empty list when no category is selected.
         */
        val prompts = selectedCategory?.prompts
            ?.map {
                PromptItem(
                    prompt = it,
                    isFavourite = isFavourite(it),
                )
            }.orEmpty()

        /**
         * Takes only firstCategory prompts whose isPopular is exactly true, so a null value is
         * excluded. distinct drops equal duplicates and keeps the first occurrence in its order.
         */
        val popularPrompts = run {
            val firstCategory = promptsTreeResult?.firstCategory
            firstCategory?.prompts
                .orEmpty()
                .filter { it.isPopular == true }
                .distinct()
                .map {
                    PromptItem(
                        prompt = it,
                        isFavourite = isFavourite(it),
                    )
                }
        }

        /**
         * A prompt is a favourite when thirdCategory's prompt list contains an equal prompt. The
         * result is false when the tree or that category is absent.
         */
        private fun isFavourite(prompt: Prompt) = promptsTreeResult
            ?.thirdCategory
            ?.prompts?.contains(prompt)
            ?: false
    }

    data class ViewState(
        val promptsData: PromptsData,
    )

    /**
     * Each call launches a separate load in viewModelScope.
     */
    fun onInit() {
        viewModelScope.launch {
            loadPrompts()
        }
    }

    private suspend fun loadPrompts() {
        // A null load result leaves the state unchanged.
        val newState = loadPromptsUseCase.load() ?: return
        // Keep the current category if it is still in the tree, else fall back to the first one
        val currentCategoryId = viewState.promptsData.selectedCategory?.id?.takeIf { currentId ->
            newState.promptsTree?.categories?.any { it.id == currentId } == true
        } ?: newState.firstCategory?.id ?: return

        // When the load reports newUpdated, the stored shown flag is reset to false so the marked
        // category is highlighted again. Otherwise the stored value is read.
        val newShown: Boolean
        if (!newState.newUpdated) {
            newShown = checkMarkedCategoryShownUseCase.invoke()
        } else {
            saveMarkedCategoryShownUseCase.save(false)
            newShown = false
        }

        // The reduce runs on the main dispatcher. The updater receives this view model, the new
        // tree result, the chosen category id and the shown flag.
        withContext(dispatcherProvider.mainDispatcher) {
            reduce { PromptsTreeUpdater(this@PromptsViewModel, newState, currentCategoryId, newShown)(it) }
        }
    }

    /**
     * The tap is tracked before the navigation event is posted.
     */
    fun onSearchClick() {
        viewModelScope.launch {
            analyticInteractor.track(SearchTapEvent())
            withContext(dispatcherProvider.mainDispatcher) {
                Event.NavigateToSearchEvent.post()
            }
        }
    }

    /**
     * index is a position in categories. The state is read only after selectCategory returns, so
     * the analytics check sees the state that selectCategory left. The tab click is tracked only
     * when the selected category has a non-null name, and the list-scroll event is posted either
     * way.
     */
    fun onCategorySelected(index: Int) {
        viewModelScope.launch {
            selectCategory(index)
            val promptsData = viewState.promptsData
            val selectedCategory = promptsData.selectedCategory
            if (selectedCategory?.name != null) {
                analyticInteractor.track(TabClickPromptEvent())
            }
            withContext(dispatcherProvider.mainDispatcher) {
                Event.ScrollPromptsListTopEvent.post()
            }
        }
    }

    fun onSavePopularPromptPosition(position: Int) {
        viewModelScope.launch {
            // The position is kept in PromptsData, and later copies of the state carry it along
            // unless they overwrite it.
            reduce { copy(promptsData = promptsData.copy(popularItemPosition = position)) }
        }
    }

    fun onPromptClicked(item: PromptItem) {
        // The click is tracked with source "main", and then the chat navigation event is posted
        // with the clicked prompt.
        viewModelScope.launch {
            analyticInteractor.track(
                PromptClickEvent(
                    promptTitle = item.prompt.title,
                    source = "main",
                )
            )
            Event.NavigateToChatEvent(item.prompt).post()
        }
    }

    fun onFavouriteClicked(item: PromptItem) {
        viewModelScope.launch {
            val prompt = item.prompt
            // The item's own isFavourite flag decides between removal by id and addition with the
            // current wall-clock time in milliseconds.
            if (item.isFavourite) {
                analyticInteractor.track(PromptRemoveFavoriteEvent(prompt.title))
                removeFromFavoritesUseCase.remove(promptId = prompt.id)
            } else {
                analyticInteractor.track(PromptAddFavoriteEvent(prompt.title))
                val favoritePromptInfo = FavoritePromptInfo(
                    id = prompt.id,
                    timeAddInMillis = Calendar.getInstance().timeInMillis,
                )
                addToFavoritesUseCase.add(favoritePromptInfo)
            }
            // Reloading rebuilds the tree, so the favourites category and every isFavourite flag
            // reflect the change.
            loadPrompts()
        }
    }

    /**
     * index must lie within categories, or the list access throws. If the tapped category is
     * marked, the shown flag is persisted as true before the state is updated.
     */
    private suspend fun selectCategory(index: Int) {
        val isSelectedCategoryMarked = viewState.promptsData.categories[index].isMarked
        if (isSelectedCategoryMarked) {
            saveMarkedCategoryShownUseCase.save(true)
        }
        withContext(dispatcherProvider.mainDispatcher) {
            reduce { CategorySelectionUpdater(this@PromptsViewModel, isSelectedCategoryMarked, index)(it) }
        }
    }

}
