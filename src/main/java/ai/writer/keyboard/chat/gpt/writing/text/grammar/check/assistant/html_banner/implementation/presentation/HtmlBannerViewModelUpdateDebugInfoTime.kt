package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.updateDebugInfoTime(
    model: HtmlBannerViewModel,
    time: Long,
) {
    model.updateViewState(this) {
        // The time is stored as given, with no unit conversion.
        setLogsTime(time)
    }
}
