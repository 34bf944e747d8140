package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Clearing isDebug on stop keeps later page loads from recording debug timing.
 */
internal fun HtmlBannerViewModel.onStopView(scope: CoroutineScope) = scope.updateViewState {
    copy(isDebug = false)
}
