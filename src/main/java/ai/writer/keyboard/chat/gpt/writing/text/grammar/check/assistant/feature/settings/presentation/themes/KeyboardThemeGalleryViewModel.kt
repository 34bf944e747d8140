/*
 * Backs a keyboard theme gallery screen. It keeps a list of theme items in view state and marks
 * the one that matches the stored selected theme. Two coroutines started in init feed that state:
 * one turns database theme previews into UI items, and the other updates the selected flags
 * whenever the selection changes. Picking a theme stores it through the interactor and then tracks
 * an analytics event. Every id comparison strips a trailing "night" suffix from the stored id
 * first.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.event.keyboardtheme.KeyboardThemeSuccessfullyAppliedEvent
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.domain.model.analytic.interactor.AnalyticInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.mapper.KeyboardThemePreviewToUiMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.themes.model.KeyboardThemeUi
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_db.dto.KeyboardThemePreviewDto
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.lib_keyboard_themes.domain.KeyboardThemeInteractor

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.stateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeyboardThemeGalleryViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val keyboardThemeInteractor: KeyboardThemeInteractor,
    private val analyticInteractor: AnalyticInteractor,
    private val keyboardPreviewToUiMapper: KeyboardThemePreviewToUiMapper,
) : ViewModel(), ViewStateDelegate<KeyboardThemeGalleryViewModel.ViewState> by ViewStateDelegateImpl(ViewState(
    items = emptyList(),
    hasContentProgress = false,
    hasProgress = false,
)) {

    init {
        // This collector waits for 300 ms without a new value before it acts, so a quick series of
        // selection changes updates the list only once. It only changes items that are already in
        // state, so if previews have not loaded yet the list is empty and nothing gets marked
        // here.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            keyboardThemeInteractor.selectedThemeFlow
                .debounce(300L)
                .collect { selectedThemeId ->
                    // Compare against the base theme id, without the night suffix.
                    val selectedId = selectedThemeId.removeSuffix("night")
                    setSelectedItem { item ->
                        item.copy(selected = item.id == selectedId)
                    }
                }
        }
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            val allPreviews: Flow<List<KeyboardThemePreviewDto>> =
                keyboardThemeInteractor.dbDataSource.observePreviews()
            // The previews are fetched on the IO dispatcher through flowOn, repeated equal lists
            // are dropped, and a 150 ms debounce follows. Each list that gets through reads
            // selectedThemeFlow.value while it is being mapped, so items that arrive after the
            // selection collector has run still get the right flag.
            keyboardThemeInteractor.getPreviews(allPreviews)
                .flowOn(dispatcherProvider.ioDispatcher)
                .distinctUntilChanged()
                .debounce(150L)
                .map { items ->
                    val selectedId =
                        keyboardThemeInteractor.selectedThemeFlow.value.removeSuffix("night")
                    items.map {
                        // The copy replaces the false passed in, so each item is selected exactly
                        // when its id equals the stripped stored id.
                        KeyboardThemeUi(
                            id = it.id,
                            previewPath = it.previewPath,
                            name = it.name,
                            selected = false,
                        ).copy(selected = it.id == selectedId)
                    }
                }
                .collect { items ->
                    reduce {
                        // This replaces the whole list with new items, which drops any selected
                        // flags set earlier by setSelectedItem. The progress flags are left as
                        // they were, and no code here changes them from false.
                        copy(items = items)
                    }
                }
        }
    }

    fun onSelectTheme(item: KeyboardThemeUi) {
        // Off the main thread: selecting reads the theme from the database and writes theme.json.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // Returns early when the stored id, without the night suffix, is this item's id, so
            // "ocean" and "oceannight" both count as selected for "ocean". Picking the current theme
            // again stores nothing and sends no event.
            if (keyboardThemeInteractor.selectedThemeFlow.value.removeSuffix("night") == item.id) {
                return@launch
            }
            keyboardThemeInteractor.selectTheme(item.id)
            // The theme name comes from the items in current state, not from the item passed in.
            // If no item in state has this id, the theme is still stored but no event is sent. The
            // event is sent only after selectTheme returns.
            stateFlow.value.items.firstOrNull { it.id == item.id }?.let { theme ->
                analyticInteractor.track(KeyboardThemeSuccessfullyAppliedEvent(theme.name))
            }
        }
    }

    /**
     * Callers pass a function that works out the selected flag again for each item. Every item in
     * the current list goes through it.
     */
    private suspend fun setSelectedItem(select: (KeyboardThemeUi) -> KeyboardThemeUi) {
        // This runs from a collector on the IO dispatcher, so state is reduced back on the main
        // dispatcher, where the items in state at that moment are mapped.
        withContext(dispatcherProvider.mainDispatcher) {
            reduce {
                copy(items = items.map(select))
            }
        }
    }

    /**
     * The items list drives the gallery. Both progress flags start false.
     */
    data class ViewState(
        val items: List<KeyboardThemeUi>,
        val hasContentProgress: Boolean,
        val hasProgress: Boolean,
    )
}
