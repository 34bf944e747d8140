/*
 * Makes the same state change as handleLoadError by blanking the title and setting isError. It
 * emits Error instead of LoadError, so listeners can tell the two failures apart.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.api.domain.model.HtmlBannerStateEvent
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.handleReceivedError(model: WebViewModel) {
    model.reduce(this) { it.copy(title = "", isError = true) }
    model.htmlBannerEvents().emit(HtmlBannerStateEvent.Error)
}
