package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.proceedGetStatistic(
    model: HtmlBannerViewModel,
    statistic: String,

    ) {
    // The statistic string is the page's banner id, stored unchanged.
    with(model) { reduce { copy(bannerId = statistic) } }
}
