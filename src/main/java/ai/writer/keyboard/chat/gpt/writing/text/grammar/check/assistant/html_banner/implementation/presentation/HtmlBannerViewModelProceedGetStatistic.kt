package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.proceedGetStatistic(
    model: HtmlBannerViewModel,
    statistic: String,

    ) {
    // The statistic string goes to search() unchanged.
    model.updateViewState(this) { search(statistic) }
}
