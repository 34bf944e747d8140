/*
 * Sends each changed, non-empty htmlData to HtmlProductsCollector; repeats are dropped before the
 * emptiness check, so the sequence A, empty, A delivers A twice.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Suspends until cancelled, like any StateFlow collection.
 */
internal suspend fun WebViewModel.observeProducts() {
    stateStore.state.asStateFlow()
        .map { it.htmlData }
        .distinctUntilChanged()
        .filter { it.isNotEmpty() }
        .collect(HtmlProductsCollector(this))
}
