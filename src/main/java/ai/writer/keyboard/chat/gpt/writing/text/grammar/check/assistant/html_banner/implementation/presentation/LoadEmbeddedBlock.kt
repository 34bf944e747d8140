/*
 * Suspend block that logs the url, then applies it to the view state through
 * ViewStateStringUpdater built with 1, where ReduceUrlBlock passes 0.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class LoadEmbeddedBlock(private val viewModel: HtmlBannerViewModel, private val url: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Timber.d("[Writely][HtmlBanner] reduce url = $url")
        viewModel.updateViewState(scope, ViewStateStringUpdater(url, 1))
    }
}
