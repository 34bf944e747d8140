/*
 * Marks the banner state as closed by the user, with no navigation or analytics here.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.proceedGetSubscription(
    model: HtmlBannerViewModel
) {
    with(model) { reduce { copy(isViewClosedByUser = true) } }
}
