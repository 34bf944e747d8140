/*
 * Hands the view model a state update carrying the given Uri, run in the caller's scope; the Uri
 * becomes text only inside ProceedOpenLinkStateUpdate.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Updates view state with the link to open.
 */
internal class ProceedOpenLinkCoroutine(
    private val viewModel: WebViewModel,
    private val uri: Uri,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateState(scope, ProceedOpenLinkStateUpdate(uri))
    }
}
