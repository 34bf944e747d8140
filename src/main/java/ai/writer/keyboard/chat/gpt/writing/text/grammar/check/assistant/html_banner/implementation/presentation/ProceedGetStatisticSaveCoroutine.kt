/*
 * Assigns the given statistics string to the view model's banner preferences storage; the scope
 * argument goes unused.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

/**
 * Saves statistic to the html banner preferences.
 */
internal class ProceedGetStatisticSaveCoroutine(
    private val viewModel: WebViewModel,
    private val statistics: String,
) : suspend CoroutineScope.() -> Unit {
    /**
     * ProceedGetStatisticCoroutine calls this inside Dispatchers.IO.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.htmlBannerPreferencesStorage.statistics = statistics
    }
}
