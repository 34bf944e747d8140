/*
 * Suspend block that, when invoked, pushes the stored common data into the banner view model's
 * state.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.domain.model.InjectDataSource

import kotlinx.coroutines.CoroutineScope

internal class InjectDataBlock(private val viewModel: HtmlBannerViewModel, private val common: InjectDataSource.Common) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The caller's scope is passed straight on, and ViewStateDataUpdater is built with 0
        // alongside the data.
        viewModel.updateViewState(scope, ViewStateDataUpdater(0, common))
    }
}
