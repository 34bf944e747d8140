/*
 * Flags the preparation as resumed and keeps its locale. A resumed preparation is what stops
 * observeViewStateTimeout from navigating back.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.handleResumeView(model: WebViewModel) {
    model.reduce(this) {
        it.copy(preparation = WebViewModel.Preparation(locale = it.preparation.locale, isResumed = true))
    }
}
