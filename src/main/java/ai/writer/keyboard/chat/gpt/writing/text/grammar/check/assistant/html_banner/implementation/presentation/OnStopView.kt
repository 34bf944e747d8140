package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Clearing the develop-features flag on stop keeps later page loads from recording debug timing.
 */
internal fun HtmlBannerViewModel.onStopView(scope: CoroutineScope) = scope.reduce {
    copy(isEnableDevelopFeatures = false)
}
