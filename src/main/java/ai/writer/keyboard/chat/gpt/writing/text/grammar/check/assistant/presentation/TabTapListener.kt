/*
 * Builds menu click listeners that record chat or prompt tab taps through MainViewModel from an
 * IO-dispatcher coroutine on its scope.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.presentation

import android.view.MenuItem

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

internal fun QuickTabSwitch(activity: MainActivity) = MenuItem.OnMenuItemClickListener {
    activity.mainViewModel.viewModelScope.launch(
        context = activity.mainViewModel.dispatcherProvider.ioDispatcher
    ) {
        activity.mainViewModel.onTabTapChat()
    }
	// Returning false leaves the click unconsumed, so the menu's normal handling still runs.
	false
}

internal fun onTabTapPrompt(activity: MainActivity) = MenuItem.OnMenuItemClickListener {
    activity.mainViewModel.viewModelScope.launch(
        context = activity.mainViewModel.dispatcherProvider.ioDispatcher
    ) {
        activity.mainViewModel.onTabTapPrompt()
    }
	false
}
