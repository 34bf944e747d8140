/*
 * Hands each non-empty html from the store's state to onHtmlReady.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

private class WebViewModel4(private val model: WebViewModel) {
    suspend fun run() {
        // A change to any other state field maps to the same html again, so onHtmlReady may
        // receive a value repeatedly.
        model.store.state.asStateFlow().map { it.html }.filter { it.isNotEmpty() }.collect { html ->
            model.onHtmlReady(html)
        }
    }
}
