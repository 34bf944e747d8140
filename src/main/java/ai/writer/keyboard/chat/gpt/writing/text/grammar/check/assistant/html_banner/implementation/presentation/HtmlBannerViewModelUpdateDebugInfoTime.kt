/*
 * Saves the given time in state as the banner load time in milliseconds, replacing any earlier
 * measurement.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateDebugInfoTime(
    model: HtmlBannerViewModel,
    time: Long,
) {
    with(model) {
        reduce {
            copy(measureBannerLoadTimeInMillis = time)
        }
    }
}
