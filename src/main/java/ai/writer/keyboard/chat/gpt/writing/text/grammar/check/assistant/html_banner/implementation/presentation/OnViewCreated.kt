/*
 * Watches the view state store and runs onPreparationReady once both isInternetConnected and
 * isReady are true.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

// Waits until the banner is fully prepared, then starts the animation.
suspend fun WebViewModel.onViewCreated() {
  // collectLatest cancels a running onPreparationReady when a new distinct preparation arrives. A
  // StateFlow never completes, so this call suspends until its coroutine is cancelled.
  viewStateStore.state.asStateFlow().map { it.preparation }.filter { it.isInternetConnected && it.isReady }.distinctUntilChanged().collectLatest { onPreparationReady(isReady = it) }
}
