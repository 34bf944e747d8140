/*
 * Rewrites the url for the current locale through uriToLocale. Then, on the main dispatcher, it
 * stores the url in the view state and sends a LoadUrl event.
 */
package ai.writer.keyboard.chat.gpt.writing.text.grammar.check.assistant.html_banner.implementation.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

internal suspend fun WebViewModel.loadUrl(url: String) {
    val local = localeProvider.current()
    val localUrl = uriToLocale(
        url,
        local,
    )
    // The state is reduced before the event is sent, so a LoadUrl handler already finds the new
    // url in state.
    withContext(Dispatchers.Main) {
        Timber.d("HtmlBanner reduce url")
        reduce(this) {
            it.copy(url = localUrl)
        }
        // The event carries localUrl, the same url the state holds.
        sendEvent(WebViewModel.Event.LoadUrl(localUrl))
    }
}
