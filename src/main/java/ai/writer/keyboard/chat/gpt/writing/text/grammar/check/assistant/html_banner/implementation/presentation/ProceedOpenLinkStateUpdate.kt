/*
 * Maps a view state to a copy whose uri field holds the Uri's string form, so the state keeps
 * plain text.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import android.net.Uri

/**
 * Updates view state with the link.
 */
internal class ProceedOpenLinkStateUpdate(
    private val uri: Uri,
) : (WebViewModel.ViewState) -> WebViewModel.ViewState {
    override fun invoke(state: WebViewModel.ViewState): WebViewModel.ViewState {
        return state.copy(uri = uri.toString())
    }
}
