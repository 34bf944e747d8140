/*
 * Backs a settings screen that lists Latin keyboard layouts and lets one of them be selected. The
 * init block collects the interactor's layout flow, maps each layout to a UI item and stores the
 * list in the view state. onUpdateItem changes the selection only in that state and sets
 * isUpdating. onChangeData maps the current state back to domain layouts, saves them and clears
 * the flag, so a selection is only stored once onChangeData runs after onUpdateItem.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.interactor.keyboard.KeyboardLatinLayoutInteractor
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.domain.model.latinlayout.KeyboardLatinLayout
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.provider.DispatcherProvider
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegate
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.ViewStateDelegateImpl
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core_common.mapper.MutualDataMapper
import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.feature.settings.presentation.layout.model.LatinLayoutItemUi

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.core.sdk.viewmodel.stateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeyboardLatinLayoutViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val keyboardLatinLayoutInteractor: KeyboardLatinLayoutInteractor,
    private val latinLayoutUiMapper: MutualDataMapper<KeyboardLatinLayout, LatinLayoutItemUi>,
) : ViewModel(), ViewStateDelegate<KeyboardLatinLayoutViewModel.ViewState> by ViewStateDelegateImpl(
    KeyboardLatinLayoutViewModel.ViewState(emptyList())
) {

    // True while the selection has changed and has not been saved yet.
    var isUpdating = false
        private set

    init {
        // distinctUntilChanged drops repeated equal lists, flowOn runs the emission and mapping on
        // the IO dispatcher, and collectLatest updates state on the main dispatcher.
        viewModelScope.launch(dispatcherProvider.mainDispatcher) {
            keyboardLatinLayoutInteractor.getLayoutFlow().distinctUntilChanged()
                .map { list -> list.map { latinLayoutUiMapper.mapForward(it) } }
                .flowOn(dispatcherProvider.ioDispatcher)
                .collectLatest { items ->
                    reduce { state -> state.copy(items = items) }
                }
        }
    }

    fun onChangeData() {
        viewModelScope.launch {
            // Saves whatever the state holds at this moment, including a selection that
            // onUpdateItem made but did not store.
            keyboardLatinLayoutInteractor.saveLayouts(stateFlow.value.items.map {
                latinLayoutUiMapper.mapReverse(
                    it
                )
            })
            // The flag is cleared only after saveLayouts returns normally.
            isUpdating = false
        }
    }

    fun onUpdateItem(
        item: LatinLayoutItemUi
    ) {
        viewModelScope.launch {
            val updated = withContext(dispatcherProvider.ioDispatcher) {
                // Single selection: only elements equal to `item` apart from the selection flag are
                // marked selected, all others are cleared. If no element matches, every item ends unselected.
                stateFlow.value.items.map { it.copy(isEnabled = it.copy(isEnabled = item.isEnabled) == item) }
            }
            // A later emission from the layout flow replaces this list in the state.
            reduce { state -> state.copy(items = updated) }
            isUpdating = true
        }
    }


    /**
     * Holds an empty list until the layout flow first emits.
     */
    data class ViewState(
        val items: List<LatinLayoutItemUi>,
    )

}
