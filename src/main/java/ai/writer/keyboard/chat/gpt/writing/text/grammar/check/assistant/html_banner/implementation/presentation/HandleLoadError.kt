/*
 * Marks the view state as failed and blanks the title, then emits LoadError on the banner events.
 * The state change comes first, so listeners already see the updated state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.handleLoadError(model: WebViewModel) {
    model.reduce(this) { it.copy(title = "", isError = true) }
    model.htmlBannerEvents().emit(HtmlBannerStateEvent.LoadError)
}
