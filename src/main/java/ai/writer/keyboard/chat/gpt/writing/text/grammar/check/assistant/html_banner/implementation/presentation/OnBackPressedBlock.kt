/*
 * Suspend block shaped like NavigateBackBlock that updates the banner view model's state with
 * AppSetupLambda(17) in the caller's scope.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import app.setup.AppSetupLambda

import kotlinx.coroutines.CoroutineScope

internal class OnBackPressedBlock(private val viewModel: HtmlBannerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateViewState(scope, AppSetupLambda(17))
    }
}
