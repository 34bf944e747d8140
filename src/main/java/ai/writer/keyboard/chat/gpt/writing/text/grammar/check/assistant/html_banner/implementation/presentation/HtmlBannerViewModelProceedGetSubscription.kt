package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.proceedGetSubscription(
    model: HtmlBannerViewModel
) {
    model.updateViewState(this) { getSubscription() }
}
